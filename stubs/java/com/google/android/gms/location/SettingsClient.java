/*
 * Stand-in for play-services-location (which must not be on the class path). The location settings
 * check belongs to the Play services app, a host program that is not on the device here. Only the
 * members GpsUtils calls, deciding from the platform LocationManager as the provider stand-in does.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The settings are satisfied when every request can be served: a high-accuracy request needs the
 * GPS provider on, any other one the GPS or the network provider. Otherwise the task fails with a
 * ResolvableApiException whose resolution stands for Play services' "turn on location" dialog: it
 * opens the system location settings, and its answer comes back to the activity that started it.
 */
public class SettingsClient {

    private final Context context;
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = FusedLocationProviderClient.isOn(locationManager, LocationManager.GPS_PROVIDER);
        boolean network = FusedLocationProviderClient.isOn(locationManager, LocationManager.NETWORK_PROVIDER);
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            if (!gps && (locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY || !network)) {
                PendingIntent resolution = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off", resolution)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
