/*
 * Declares the app version check, answered as allowed, blocked or error through a callback, and a
 * reset.
 */
package com.galdenia.f.version;

public interface VersionCheckRepository {
    void reset();

    void checkAppVersion(boolean forced, String version, String platform, VersionCheckCallback callback);


    interface VersionCheckCallback {
        void onError(Throwable error);
        void onAllowed();
        void onBlocked();
    }
}
