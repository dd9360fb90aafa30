/*
 * Decides whether the running app version may be used by combining a server check with a
 * blocked-version set kept in SharedPreferences. checkAppVersion asks the server only when forced
 * or when isVersionCheckDue says enough time has passed. Each server verdict adds the version to
 * the stored set or removes it. When no check is due or the request fails, the stored set answers
 * instead. A single shared instance is handed out by getInstance until reset clears it.
 */
package com.galdenia.f.version;

import android.content.SharedPreferences;
import android.util.Log;

import com.galdenia.data.versionControl.remote.VersionControlAPI;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class VersionControlRepositoryImpl implements VersionCheckRepository {

    private static final String TAG = VersionCheckRepository.class.getSimpleName();

    private static final Object LOCK = new Object();

    private static VersionCheckRepository INSTANCE;
    private VersionControlAPI api;

    private SharedPreferences preferences;

    private VersionControlRepositoryImpl(VersionControlAPI api, SharedPreferences preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    /**
     * Synchronized so concurrent callers share one instance; arguments passed after the first
     * creation are ignored until reset.
     */
    public static synchronized VersionCheckRepository getInstance(VersionControlAPI api, SharedPreferences preferences) {
        Log.d(TAG, "Getting the VersionControlRepositoryImpl");

        if (INSTANCE == null) {
            synchronized (LOCK) {
                INSTANCE = new VersionControlRepositoryImpl(api, preferences);
                Log.d(TAG, "Made the VersionControlRepositoryImpl");
            }
        }

        return INSTANCE;
    }

    private void addBlockedVersion(String newBlockedVersion) {
        // The set returned by getStringSet must not be modified, so it is copied before adding and
        // the copy is written back.
        Set<String> versions = new HashSet<>(preferences.getStringSet("APP_VERSION_BLOCKED_LIST", new HashSet<String>()));
        if (!versions.contains(newBlockedVersion.trim())) {
            versions.add(newBlockedVersion);
            preferences.edit().putStringSet("APP_VERSION_BLOCKED_LIST", versions).apply();
        }
    }

    private void notifyBlockedStatus(String version, VersionCheckCallback callback) {
        Set<String> versions = preferences.getStringSet("APP_VERSION_BLOCKED_LIST", new HashSet<String>());
        // An empty set, or one lacking the trimmed version, means allowed.
        if (versions.isEmpty() || !versions.contains(version.trim())) {
            callback.onAllowed();
        } else {
            callback.onBlocked();
        }
    }

    private void removeBlockedVersion(String newBlockedVersion) {
        Set<String> versions = new HashSet<>(preferences.getStringSet("APP_VERSION_BLOCKED_LIST", new HashSet<String>()));
        if (versions.isEmpty()) return;
        if (versions.contains(newBlockedVersion.trim())) {
            versions.remove(newBlockedVersion);
            preferences.edit().putStringSet("APP_VERSION_BLOCKED_LIST", versions).apply();
        }
    }

    @Override
    public void reset() {
        // Clears the shared static instance, so the next getInstance builds a fresh one with its
        // new arguments.
        INSTANCE = null;
    }

    @Override
    public void checkAppVersion(boolean forced, String version, String platform, final VersionCheckCallback callback) {
        if (!forced && !isVersionCheckDue()) {
            notifyBlockedStatus(version, callback);
            return;
        }
        api.checkIfAppVersionValid(version, platform).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Any status but 200 is an error carrying the HTTP reason phrase, and the stored
                // set is left unchanged.
                if (response.code() != 200) {
                    callback.onError(new Exception(response.message()));
                } else {
                    // The server's error flag is the block verdict: an error for version 2.1
                    // stores 2.1 and blocks, and a later clean answer removes it again.
                    if (response.body().isError()) {
                        addBlockedVersion(version);
                        callback.onBlocked();
                    } else {
                        removeBlockedVersion(version);
                        callback.onAllowed();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Fall back to the locally stored blocked list
                notifyBlockedStatus(version, callback);
            }
        });
    }

    /**
     * With no stored time the default 0 makes the difference huge, so the first check is always
     * due.
     */
    public boolean isVersionCheckDue() {
        // Due once six hours have passed since the last check
        return (Calendar.getInstance().getTimeInMillis()
                - preferences.getLong("LAST_TIME_VERSION_CHECKED", 0)) > 21600000L;
    }
}
