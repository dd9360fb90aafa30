/*
 * A single stateless instance whose reset does nothing, so calling it at login has no effect.
 */
package com.galdenia.core.sync;

/**
 * Process-wide sync state, reset at login. The app keeps its pending work in Realm (the
 * repositories' offline sale, stock and check-in rows), so there is no in-memory state to drop.
 */
public final class SyncManager {

    public static final SyncManager INSTANCE = new SyncManager();

    private SyncManager() {
    }

    public void reset() {
    }
}
