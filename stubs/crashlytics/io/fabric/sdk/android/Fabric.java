// Stand-in for the Fabric / Crashlytics crash-report library, written for this project: it logs and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/** Starts the reporting kits once per process; later calls of with keep the first set. */
public class Fabric {
    private static final String TAG = "Fabric";
    private static Fabric instance;
    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    /**
     * The context is ignored and no kit is started; the library's Fabric initializes each kit with
     * the context.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric(kits.clone());
            Log.i(TAG, "initialized with " + Arrays.toString(kits));
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }
}
