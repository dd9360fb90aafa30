// Stand-in for the Fabric / Crashlytics crash-report library, written for this project: it logs and sends nothing.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/** The usage-event kit: events are written to the log. */
public class Answers extends Kit {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, String.valueOf(event));
    }
}
