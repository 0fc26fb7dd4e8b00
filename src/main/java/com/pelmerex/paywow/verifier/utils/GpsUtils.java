package com.pelmerex.paywow.verifier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

/**
 * Checks the location settings for the scanner's location request. When they are satisfied the
 * listener gets true. When they are not, Play services' resolution (the dialog that turns location
 * on) is started through the Activity with request code 2411, which DashboardActivity forwards to
 * ScanDocumentFragment; the answer then comes through onActivityResult (RESULT_OK once location is
 * on) and the listener is not called.
 */
public class GpsUtils {

    private static final String TAG = "GpsUtils";
    private static final int GPS_REQUEST = 2411;

    private Context mContext;
    private SettingsClient mSettingsClient;
    private LocationSettingsRequest mLocationSettingsRequest;

    public GpsUtils(Context context) {
        this.mContext = context;
        this.mSettingsClient = LocationServices.getSettingsClient(context);
        // The request ScanDocumentFragment makes: high accuracy, every 10 s, never faster than 5 s.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        this.mLocationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
    }

    public void turnGPSOn(OnGpsListener onGpsListener) {
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(response -> {
                    if (onGpsListener != null) {
                        onGpsListener.gpsStatus(true);
                    }
                })
                .addOnFailureListener(e -> {
                    if (e instanceof ResolvableApiException && mContext instanceof Activity) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult((Activity) mContext, GPS_REQUEST);
                        } catch (IntentSender.SendIntentException sendFailed) {
                            Log.i(TAG, "The location settings dialog could not be started.", sendFailed);
                        }
                    } else {
                        Log.e(TAG, "Location settings are not satisfied and cannot be changed here.", e);
                    }
                });
    }

    public interface OnGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
