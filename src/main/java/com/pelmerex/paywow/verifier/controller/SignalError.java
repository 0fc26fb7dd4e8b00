/*
 * Shows a "no connection" screen that closes itself once a retry finds the network available. Try
 * Again checks the network and finishes the activity on success. Settings opens the system
 * settings screen. Exit kills the app process. Back presses are ignored, so within the app the
 * screen is left through a successful retry or through exit.
 */
package com.pelmerex.paywow.verifier.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.Button;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.utils.Internet.NetworkUtil;
import com.pelmerex.paywow.verifier.utils.SendException;

import java.util.Date;

public class SignalError extends Activity {

    Context mContext = this;
    Button tryAgain, settings, exit;
    int internet = 0;
    public long lastActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.internet_failure);

        initialization();
        setOnClickListeners();
    }

    private void initialization() {
        tryAgain = findViewById(R.id.tryAgain);
        settings = findViewById(R.id.Settings);
        exit = findViewById(R.id.exit);

    }

    private void setOnClickListeners() {

        // Nothing happens visibly when the check fails; the screen simply stays.
        tryAgain.setOnClickListener(v -> checkInternetConnection());
        settings.setOnClickListener(v -> {

            internet = 1;
            startActivity(new Intent(Settings.ACTION_SETTINGS));

        });
        exit.setOnClickListener(v -> {
            // Ends the whole app process at once, not just this activity, so no lifecycle
            // callbacks of other screens run.
            android.os.Process.killProcess(android.os.Process.myPid());
        });

    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    public void checkInternetConnection() {
        try {
            NetworkUtil networkUtil = new NetworkUtil();
            // NetworkUtil is created fresh on each tap. Any exception is reported through
            // SendException instead of crashing the screen.
            if (networkUtil.isConnected(mContext)) {
                finish();
            }
        }  catch (Exception ex) {
            SendException.reportException(ex);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stores the wall-clock time of every touch in epoch milliseconds. The event still reaches
        // the views because super is called afterwards.
        lastActivity = new Date().getTime();
        return super.dispatchTouchEvent(ev);
    }

}
