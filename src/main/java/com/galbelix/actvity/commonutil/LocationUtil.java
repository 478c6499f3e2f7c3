/*
 * Reads the device's last known position without asking for a fresh fix, and is used where a
 * best-effort position is enough.
 */
package com.galbelix.actvity.commonutil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

public class LocationUtil {

    /**
     * The newest last known position of the enabled providers, or null when there is none or the
     * location permission is not granted.
     */
    public static Location getLastKnownLocation(Activity activity) {
        // Only the fine location permission is checked, so with coarse permission alone the result
        // is null.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the most recent fix: with a gps fix at time 1000 and a network fix at 2000,
            // the network one wins; providers with no fix are skipped.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
