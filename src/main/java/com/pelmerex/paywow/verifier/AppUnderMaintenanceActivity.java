/*
 * Shows a maintenance screen whose one button closes it and starts SplashScreenActivity again, so
 * the app runs its launch flow once more. onCreate sets the layout, looks up the button and then
 * attaches its listener; the lookup has to come first because the listener is set on that view.
 */
package com.pelmerex.paywow.verifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelmerex.paywow.verifier.controller.SplashScreenActivity;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;

public class AppUnderMaintenanceActivity extends Activity {
    private AnyTextView tryAgainBtn;
    /**
     * The activity itself, used as the context for the restart Intent.
     */
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_maintenance_layout);
        initialization();
        setOnClickListeners();
    }

    private void initialization() {
        this.tryAgainBtn = findViewById(R.id.tryAgainBtn);
    }

    private void setOnClickListeners() {
        this.tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUnderMaintenanceActivity.this.onTryAgainClicked(view);
            }
        });
    }

    // Restarts the app from the splash screen
    private void onTryAgainClicked(View view) {
        // Finishing first removes this screen from the back stack, so Back from the splash screen
        // does not return here.
        finish();
        startActivity(new Intent(this.mContext, SplashScreenActivity.class));
    }
}
