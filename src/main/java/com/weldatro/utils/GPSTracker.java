/*
 * Tracks the device location through LocationManager. The constructor checks which providers are
 * enabled, registers for updates on the main looper and takes the last known fix at once; later
 * fixes arrive through onLocationChanged, all via updateFrom. Updates continue until stopUsingGps
 * is called.
 */
package com.weldatro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Reads the device location from the network or GPS provider: the last known fix at once, and
 * updates while it is listening. The caller must hold the location permission.
 */
public class GPSTracker implements LocationListener {

    /**
     * Updates come at most once a minute and only after moving 10 metres.
     */
    private static final long MIN_TIME_BW_UPDATES = 60 * 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final LocationManager locationManager;
    private boolean canGetLocation = false;
    private Location location;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Listening starts in the constructor, so every instance needs a matching stopUsingGps.
        getLocation();
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        if (locationManager == null) {
            return;
        }
        try {
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off, canGetLocation stays false and latitude and longitude stay
            // 0.
            if (!gpsEnabled && !networkEnabled) {
                return;
            }
            canGetLocation = true;
            // The network provider is tried first; GPS is registered only when the network gave no
            // last known fix.
            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                updateFrom(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (gpsEnabled && location == null) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                updateFrom(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
        } catch (SecurityException e) {
            // A missing permission throws SecurityException; the tracker then reports that it
            // cannot locate.
            canGetLocation = false;
            e.printStackTrace();
        }
    }

    /**
     * Null fixes are ignored, so the last good position is kept.
     */
    private void updateFrom(Location newLocation) {
        if (newLocation != null) {
            location = newLocation;
            latitude = newLocation.getLatitude();
            longitude = newLocation.getLongitude();
        }
    }

    /**
     * Stops listening for location updates.
     */
    public void stopUsingGps() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Latitude and longitude are 0 until the first fix arrives.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * True when the GPS or network provider is enabled.
     */
    public boolean canGetLocation() {
        // True means a provider was enabled, not that a fix has been received.
        return canGetLocation;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Fixes from either registered provider overwrite the stored position.
        updateFrom(newLocation);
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
}
