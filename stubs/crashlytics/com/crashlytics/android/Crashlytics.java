// Stand-in for the Fabric / Crashlytics crash-report library, written for this project: it logs and sends nothing.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

/** The crash-reporting kit: exceptions and the user's names are written to the log. */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static String userIdentifier;
    private static String userName;
    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void logException(Throwable throwable) {
        // The user values are the last ones set, null before that; the library attaches them to
        // its crash reports instead.
        Log.w(TAG, "exception (user " + userIdentifier + ", " + userName + ")", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.i(TAG, "user identifier " + identifier);
    }

    public static void setUserName(String name) {
        userName = name;
        Log.i(TAG, "user name " + name);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
