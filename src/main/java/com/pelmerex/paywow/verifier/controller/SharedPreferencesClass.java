package com.pelmerex.paywow.verifier.controller;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesClass {
    /**
     * Used as both the preferences file name and the key inside it. The file is private to the app.
     */
    private static String IS_TOUR_SHOWED = "TOURSHOWED";

    public static void saveTourShowed(boolean showed) {
        SharedPreferences sharedPreferences = AppController.getInstance().getSharedPreferences(IS_TOUR_SHOWED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_TOUR_SHOWED, showed);
        editor.apply();
    }

    public static boolean isTourShowed() {
        SharedPreferences sharedPreferences = AppController.getInstance().getSharedPreferences(IS_TOUR_SHOWED, Context.MODE_PRIVATE);
        // Reads false until the tour has been saved as shown.
        return sharedPreferences.getBoolean(IS_TOUR_SHOWED, false);
    }
}
