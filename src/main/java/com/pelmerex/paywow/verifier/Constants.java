/*
 * Holds app-wide constants shared by the rest of the code: screen titles, the local database file
 * name, the app name, and the Android permission names for camera, location and storage.
 */
package com.pelmerex.paywow.verifier;

import android.Manifest;

public class Constants {
    public static final String ACTIVITY_LOG = "Submitted Documents";
    public static final String APP_DATABASE_NAME = "PayWowVerifier.db";
    public static final String APP_NAME = "PayWow Verifier";
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    /**
     * Kept as a long; callers compare against this value as it stands.
     */
    public static final long CAPTURE = 989;
    public static final String HOME = "Dashboard";
    public static final String LOCATION_PERMISSION_1 = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String LOCATION_PERMISSION_2 = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}
