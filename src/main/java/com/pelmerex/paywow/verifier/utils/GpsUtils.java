package com.pelmerex.paywow.verifier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Checks that GPS is on. When it is off, the system location settings screen is opened through the
 * Activity with request code 2411, which DashboardActivity forwards to ScanDocumentFragment; the
 * answer then comes through onActivityResult and the listener is not called.
 */
public class GpsUtils {

    private static final int GPS_REQUEST = 2411;

    private Context mContext;
    private LocationManager locationManager;

    public GpsUtils(Context context) {
        this.mContext = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void turnGPSOn(OnGpsListener onGpsListener) {
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (onGpsListener != null) {
                onGpsListener.gpsStatus(true);
            }
        } else if (mContext instanceof Activity) {
            // Without Play services there is no in-place settings dialog: the system screen is the
            // way to ask the user.
            ((Activity) mContext).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST);
        }
    }

    public interface OnGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
