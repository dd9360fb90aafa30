package com.galdenia.net;

/**
 * Result of a sync: success, and a message to show.
 */
public interface SyncCallback {

    void onResult(boolean success, String message);
}
