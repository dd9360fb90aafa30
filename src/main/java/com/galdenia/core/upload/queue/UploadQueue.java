/*
 * A single instance whose clear does nothing, so calling it at login has no effect.
 */
package com.galdenia.core.upload.queue;

/**
 * Process-wide queue of uploads, cleared at login. Uploads are sent directly by the screens and
 * repositories, so nothing is ever queued here.
 */
public final class UploadQueue {

    public static final UploadQueue INSTANCE = new UploadQueue();

    private UploadQueue() {
    }

    public void clear() {
    }
}
