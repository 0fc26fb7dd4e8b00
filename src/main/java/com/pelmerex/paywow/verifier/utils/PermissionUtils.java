package com.pelmerex.paywow.verifier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * True only when every given permission is granted now. An empty array (an interrupted
     * request) gives false.
     */
    public static boolean isAllPermissionsGranted(Context context, String[] permissions) {
        if (permissions == null || permissions.length == 0)
            return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static boolean checkPermissionsGranted(Context context, String[] permissions) {
        return isAllPermissionsGranted(context, permissions);
    }

    // The context must be the Activity; its onRequestPermissionsResult gets request code 2303.
    public static void requestPermissions(Context context, String[] permissions) {
        ActivityCompat.requestPermissions((Activity) context, permissions, 2303);
    }
}
