// Stand-in for the Fabric / Crashlytics crash-report library, written for this project: it logs and sends nothing.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/** The crash-reporting core kit. */
public class CrashlyticsCore extends Kit {

    public static class Builder {
        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
