/*
 * Feeds platform location fixes to a Play services LocationCallback, with this helper standing in
 * for the fused provider. One listener field is registered on every allowed provider, so a single
 * removeUpdates call stops them all. Each fix is wrapped as a one-location LocationResult. The
 * callback field is read at every fix, so it can be set or swapped before or after updates start,
 * and requesting records whether the last start succeeded.
 */
package com.galdenia.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Location fixes from the platform LocationManager, handed to a Play services LocationCallback
 * as LocationResults on the main thread.
 *
 * Usage: setPriority, createLocationRequest, setLocationCallback, checkLocationSettings; once the
 * settings are satisfied, startLocationUpdates; stopLocationUpdates when done. Some screens use
 * other names for the same steps: start/connect, requestUpdates, checkSettings,
 * setSettingsListener ((re)starts updates), stop and isRunning.
 */
public class LocationHelper {

    private static final String TAG = "LocationHelper";
    /**
     * Minimum time of 5 seconds between fixes per provider. The distance argument is 0, so staying
     * still does not hold updates back.
     */
    private static final long INTERVAL_MS = 5000;

    public interface LocationTrackerCallback {
        void onResolutionError(Exception e);
    }

    private final LocationManager manager;
    /**
     * Only compared against PRIORITY_HIGH_ACCURACY, so every other value behaves the same in
     * providers().
     */
    private int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
    private LocationCallback callback;
    /**
     * True only between a start that registered every provider and the next stop.
     */
    private boolean requesting;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (callback != null) {
                // Each provider reports on its own, so the callback can get a GPS fix and a
                // network fix close together.
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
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

    public LocationHelper(Activity activity) {
        // A null manager gives no providers, so isLocationEnabled is false and
        // startLocationUpdates reports an error.
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A LocationRequest priority. PRIORITY_HIGH_ACCURACY (the default) uses every enabled
     * provider; a lower one leaves GPS out when another provider is on.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** The platform service needs nothing prepared; kept for the order the screens follow. */
    public void createLocationRequest() {
    }

    /**
     * Only calls createLocationRequest, which does nothing.
     */
    public void start() {
        createLocationRequest();
    }

    public void connect() {
        createLocationRequest();
    }

    /** Where the fixes go, from the next one on. */
    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void requestUpdates(LocationCallback callback) {
        setLocationCallback(callback);
    }

    /** Satisfied when a location provider is on, else location is reported off. */
    public void checkLocationSettings(LocationSettingsCallback settingsCallback) {
        // Checks only that some non-passive provider is on. Missing permission is not checked here
        // and shows up in startLocationUpdates.
        if (isLocationEnabled()) {
            settingsCallback.onSettingsSatisfied();
        } else {
            reportLocationOff(settingsCallback);
        }
    }

    public void checkSettings(LocationSettingsCallback settingsCallback) {
        checkLocationSettings(settingsCallback);
    }

    /** Starts, or restarts, updates on the providers the priority allows. */
    public void startLocationUpdates(LocationTrackerCallback trackerCallback) {
        // Stopping first keeps the listener from being registered twice and clears requesting, so
        // a failed restart leaves updates off.
        stopLocationUpdates();
        List<String> providers = providers();
        try {
            if (providers.isEmpty()) {
                // Thrown here so that no enabled provider takes the same error path as a missing
                // permission.
                throw new IllegalStateException("Location is turned off");
            }
            for (String provider : providers) {
                // Delivered on the main looper, so onLocationChanged and the callback run on the
                // main thread even when started from another thread.
                manager.requestLocationUpdates(provider, INTERVAL_MS, 0, listener, Looper.getMainLooper());
            }
            requesting = true;
        } catch (RuntimeException e) { // no permission, or no provider on
            // If a later provider fails after earlier ones were registered, this stop removes
            // those too.
            stopLocationUpdates();
            if (trackerCallback != null) {
                trackerCallback.onResolutionError(e);
            } else {
                Log.w(TAG, "Cannot start location updates", e);
            }
        }
    }

    /** (Re)starts updates; a non-null listener is told when location is off. */
    public void setSettingsListener(LocationSettingsCallback settingsListener) {
        // Any error, including a missing permission, reaches the listener as location being off.
        startLocationUpdates(settingsListener == null ? null : e -> reportLocationOff(settingsListener));
    }

    public void stopLocationUpdates() {
        if (manager != null) {
            manager.removeUpdates(listener);
        }
        // Cleared even when manager is null, so isRequestingUpdates is false after any stop.
        requesting = false;
    }

    public void stop() {
        stopLocationUpdates();
    }

    public boolean isRequestingUpdates() {
        return requesting;
    }

    public boolean isRunning() {
        return isRequestingUpdates();
    }

    /** Whether any location provider (GPS, network, ...) is on. */
    public boolean isLocationEnabled() {
        return !enabledProviders().isEmpty();
    }

    private List<String> enabledProviders() {
        List<String> providers = new ArrayList<>();
        if (manager != null) {
            providers.addAll(manager.getProviders(true));
            // The passive provider only relays fixes that others request, so it counts neither as
            // on nor as a provider to register.
            providers.remove(LocationManager.PASSIVE_PROVIDER);
        }
        return providers;
    }

    private List<String> providers() {
        List<String> providers = enabledProviders();
        // With gps and network both on at a lower priority, only network is left. gps alone stays,
        // so this step never empties the list.
        if (priority != LocationRequest.PRIORITY_HIGH_ACCURACY && providers.size() > 1) {
            providers.remove(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }

    /**
     * All three methods are called, in this order, whenever location is off, so listeners receive
     * every one of them.
     */
    private static void reportLocationOff(LocationSettingsCallback settingsCallback) {
        settingsCallback.onGpsDisabled();
        settingsCallback.onSettingsUnsatisfied();
        settingsCallback.onSettingsChangeUnavailable();
    }
}
