/*
 * Stand-in for the device's geocoding service, used by the tests in place of Robolectric's own
 * Geocoder shadow (which answers per Geocoder object, while the app makes a new one for each fix):
 * every Geocoder answers the addresses set here, or none.
 */
package com.pelmerex.paywow.verifier.controller.scan_documents;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Geocoder.class)
public class GeocoderStandIn {
    private static List<Address> addresses = new ArrayList<>();

    /** The addresses every Geocoder answers from now on. */
    public static void answer(List<Address> answer) {
        addresses = new ArrayList<>(answer);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
