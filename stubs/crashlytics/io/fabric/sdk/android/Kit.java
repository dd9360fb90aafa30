// Stand-in for the Fabric / Crashlytics crash-report library, written for this project: it logs and sends nothing.
package io.fabric.sdk.android;

/** A part of the reporting service that Fabric.with starts. */
public abstract class Kit {
}
