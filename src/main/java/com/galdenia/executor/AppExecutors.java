/*
 * Holds one process-wide set of three executors: a single-thread pool for disk work, a
 * three-thread pool for network work, and an executor that posts tasks to the Android main looper.
 * getInstance creates the set lazily on its first call. The second null check inside the lock
 * stops a thread that waited on the lock from building another set.
 */
package com.galdenia.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    private static AppExecutors instance;
    private static final Object lock = new Object();

    /**
     * A single thread, so disk tasks run one at a time in the order they were submitted.
     */
    private final Executor diskIO;

    /**
     * At most three network tasks run at once; further tasks wait in the pool's queue.
     */
    private final Executor networkIO;

    private final Executor mainThread;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                            new MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    private static class MainThreadExecutor implements Executor {
        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post only queues the command, so it runs later on the main thread, even when execute
            // is called from that thread.
            mainThreadHandler.post(command);
        }
    }
}
