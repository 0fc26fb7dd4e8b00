/*
 * Stand-in for play-services-location (which must not be on the class path). The fused location
 * provider belongs to the Play services app, a host program that is not on the device here, so its
 * calls would never answer. Only the members ScanDocumentFragment calls, fed by the platform
 * LocationManager (GPS and network providers).
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(Collections.unmodifiableList(new ArrayList<>(locations)));
    }

    public List<Location> getLocations() {
        return locations;
    }
}
