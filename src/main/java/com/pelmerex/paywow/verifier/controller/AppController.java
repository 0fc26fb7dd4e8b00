package com.pelmerex.paywow.verifier.controller;

import android.app.Application;

/**
 * The application; getInstance() returns it once onCreate has run.
 */
public class AppController extends Application {
    private static AppController mInstance;

    public static AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
