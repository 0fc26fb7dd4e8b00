/*
 * Stand-in for play-services-location (which must not be on the class path). The fused location
 * provider belongs to the Play services app, a host program that is not on the device here, so its
 * calls would never answer. Only the members ScanDocumentFragment and GpsUtils call, fed by the
 * platform LocationManager (GPS and network providers).
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
