/*
 * Stand-in for play-services-location (which must not be on the class path). The location settings
 * check belongs to the Play services app, a host program that is not on the device here. Only the
 * members GpsUtils calls, deciding from the platform LocationManager as the provider stand-in does.
 */
package com.google.android.gms.location;

/** The answer of a satisfied settings check; GpsUtils reads nothing from it. */
public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
