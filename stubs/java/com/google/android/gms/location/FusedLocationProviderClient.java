/*
 * Stand-in for play-services-location (which must not be on the class path). The fused location
 * provider belongs to the Play services app, a host program that is not on the device here, so its
 * calls would never answer. Only the members ScanDocumentFragment calls, fed by the platform
 * LocationManager (GPS and network providers).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Each callback gets one LocationManager listener on the GPS and network providers that exist, are
 * enabled and are permitted. Every fix is delivered as a LocationResult on the given Looper (main
 * if null); after numUpdates fixes the registration ends by itself.
 */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (locationManager == null || callback == null) {
            return;
        }
        removeLocationUpdates(callback);
        Looper deliveryLooper = looper != null ? looper : Looper.getMainLooper();
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                synchronized (FusedLocationProviderClient.this) {
                    if (listeners.get(callback) != this) {
                        return;
                    }
                    delivered++;
                    if (delivered >= request.getNumUpdates()) {
                        listeners.remove(callback);
                        locationManager.removeUpdates(this);
                    }
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        synchronized (this) {
            listeners.put(callback, listener);
        }
        boolean registered = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!isOn(locationManager, provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, deliveryLooper);
                registered = true;
            } catch (SecurityException e) {
                // Coarse permission only: the GPS provider is refused, the network one may still serve.
            }
        }
        if (!registered) {
            synchronized (this) {
                listeners.remove(callback);
            }
        }
    }

    /** Whether the device has this provider and it is turned on; the settings check decides by it too. */
    static boolean isOn(LocationManager locationManager, String provider) {
        return locationManager != null && locationManager.getAllProviders().contains(provider)
                && locationManager.isProviderEnabled(provider);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (this) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
