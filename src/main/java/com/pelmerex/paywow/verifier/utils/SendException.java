package com.pelmerex.paywow.verifier.utils;

import android.util.Log;

/**
 * Reports a caught exception to the log.
 */
public class SendException {
    private static final String TAG = "SendException";

    public static void reportException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
