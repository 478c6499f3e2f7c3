/*
 * Robolectric shadow for Geocoder, applied through @Config(shadows = ...). A name search gives one
 * address for a name containing Marienplatz or Alexanderplatz, checked in that order, and an empty
 * list for anything else. maxResults and the bounding box are ignored, and only this overload is
 * replaced.
 */
package com.galbelix.actvity;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder for the tests: it knows two places.
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
            double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        List<Address> found = new ArrayList<>();
        // A case-sensitive substring test: "marienplatz" finds nothing, and a null name throws.
        if (name.contains("Marienplatz")) {
            found.add(address(48.1372, 11.5756));
        } else if (name.contains("Alexanderplatz")) {
            found.add(address(52.5215, 13.4110));
        }
        return found;
    }

    private static Address address(double latitude, double longitude) {
        Address address = new Address(Locale.GERMANY);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }
}
