package com.pelmerex.paywow.verifier.controller;

import android.content.SharedPreferences;

public class SharedPreferencesClass {
    /**
     * Used as both the preferences file name and the key inside it. Mode 0 keeps the file private.
     */
    private static String IS_TOUR_SHOWED = "TOURSHOWED";

    public static void saveTourShowed(boolean showed) {
        SharedPreferences sharedPreferences = AppController.getInstance().getSharedPreferences(IS_TOUR_SHOWED, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_TOUR_SHOWED, showed);
        editor.apply();
    }

    public static boolean isTourShowed() {
        SharedPreferences sharedPreferences = AppController.getInstance().getSharedPreferences(IS_TOUR_SHOWED, 0);
        // Reads false until the tour has been saved as shown.
        return sharedPreferences.getBoolean(IS_TOUR_SHOWED, false);
    }
}
