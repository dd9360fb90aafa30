/*
 * Callback for a location-settings check. onSettingsSatisfied and onResolutionRequired must be
 * implemented. The three "location is off" methods have empty defaults, so an implementation
 * reacts only to the outcome it handles.
 */
package com.galdenia.location;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * Outcome of LocationHelper.checkLocationSettings. "Location is off" is reported through all three
 * of onGpsDisabled, onSettingsUnsatisfied and onSettingsChangeUnavailable, so an implementation
 * overrides the one it knows.
 */
public interface LocationSettingsCallback {

    void onSettingsSatisfied();

    /** The settings can be fixed by the dialog the exception starts. */
    void onResolutionRequired(ResolvableApiException exception);

    default void onGpsDisabled() {
    }

    default void onSettingsUnsatisfied() {
    }

    default void onSettingsChangeUnavailable() {
    }
}
