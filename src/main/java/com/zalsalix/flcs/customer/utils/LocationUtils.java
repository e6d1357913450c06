/*
 * Reads the location fixes that LocationManager already holds and requests no new updates, so the
 * result can be old, or null.
 */
package com.zalsalix.flcs.customer.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location.
 */
public class LocationUtils {
    private final Context context;

    private LocationUtils(Context context) {
        // Keeps the application context so that a passed activity is not held. Each getInstance
        // call makes a new object.
        this.context = context.getApplicationContext();
    }

    public static LocationUtils getInstance(Context context) {
        return new LocationUtils(context);
    }

    /**
     * The newest last-known fix of any enabled provider; null without a location permission or fix.
     */
    @SuppressWarnings("MissingPermission")
    public Location showLocation() {
        // Either the fine or the coarse permission is enough. The method returns null only when
        // both are missing.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Picks the fix with the latest time, whatever its accuracy, so a newer coarse fix
            // beats an older precise one.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
