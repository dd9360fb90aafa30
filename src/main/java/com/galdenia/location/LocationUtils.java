/*
 * Ranks a candidate location fix against the one already held, by age first, then accuracy, then
 * provider.
 */
package com.galdenia.location;

import android.location.Location;

public class LocationUtils {

    private static final long TWO_MINUTES = 2 * 60 * 1000;

    /**
     * Whether location should replace current: a much newer fix always does, a much older one
     * never; otherwise the more accurate one wins, and a newer fix of equal accuracy wins unless it
     * is far less accurate or comes from another provider.
     */
    public static boolean isBetterLocation(Location location, Location current) {
        if (current == null) {
            return true;
        }
        long timeDelta = location.getTime() - current.getTime();
        // A gap of exactly two minutes (120000 ms) matches neither bound, so it goes on to the
        // accuracy checks.
        if (timeDelta > TWO_MINUTES) {
            return true;
        }
        if (timeDelta < -TWO_MINUTES) {
            return false;
        }
        boolean newer = timeDelta > 0;
        // Accuracy is a radius in metres, and the int cast truncates toward zero, so 10.4 against
        // 10.0 gives 0 and counts as equal.
        int accuracyDelta = (int) (location.getAccuracy() - current.getAccuracy());
        if (accuracyDelta < 0) {
            return true;
        }
        if (newer && accuracyDelta == 0) {
            return true;
        }
        boolean sameProvider = location.getProvider() == null
                ? current.getProvider() == null
                : location.getProvider().equals(current.getProvider());
        // Example: a fix 30 s newer and 150 m worse from the same provider wins. At 250 m worse,
        // or with a null provider against a named one, it loses.
        return newer && accuracyDelta <= 200 && sameProvider;
    }
}
