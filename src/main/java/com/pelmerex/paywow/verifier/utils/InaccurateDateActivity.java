package com.pelmerex.paywow.verifier.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown by the splash screen when the device's clock is more than five minutes off the server's.
 */
public class InaccurateDateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("Your device's date and time are not accurate. Please set the correct date and time and open the app again.");
        setContentView(message);
    }
}
