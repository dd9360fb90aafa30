/*
 * Keeps the login flag, user id and user type as preference entries. The key constants are
 * package-private, so SessionStore writes the very entries these methods read.
 */
package com.galdenia.net;

import android.content.Context;

import com.galdenia.prefs.local.LocalPreferences;

/**
 * The logged-in user's session, kept in the app's preference file (see prefs.Preferences).
 * SessionStore adds the rest of the profile.
 */
public class UserSessionManager extends LocalPreferences {

    static final String KEY_LOGGED_IN = "SESSION_LOGGED_IN";
    static final String KEY_USER_ID = "SESSION_USER_ID";
    static final String KEY_USER_TYPE = "SESSION_USER_TYPE";

    public UserSessionManager(Context context) {
        super(context);
    }

    public void setLoggedIn() {
        // Sets only the flag and leaves id and type as they were, so getUserId stays null until
        // saveSession stores one.
        putBoolean(KEY_LOGGED_IN, true);
    }

    /** The user's record id, the id every API call is keyed by. */
    public String getUserId() {
        return getString(KEY_USER_ID, null);
    }

    public boolean isAreaManager() {
        return "areamanager".equalsIgnoreCase(getString(KEY_USER_TYPE, ""));
    }
}
