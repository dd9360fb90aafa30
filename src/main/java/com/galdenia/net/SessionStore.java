/*
 * Stores and reads the user's profile and tokens as preference entries through methods inherited
 * from LocalPreferences. The login, user-id and user-type keys come from UserSessionManager, so
 * both classes read the same entries. Missing strings read back as "", except the counter id, auth
 * token, push token and profile picture, which read back as null. The auth and push tokens are
 * written only through their own setters, never by saveSession.
 */
package com.galdenia.net;

import android.content.Context;

/**
 * The profile stored at login (saveSession), the auth token and the push token.
 */
public class SessionStore extends UserSessionManager {

    /**
     * Renaming any of these key strings leaves values already stored under the old name unread on
     * installed devices.
     */
    private static final String KEY_NAME = "SESSION_NAME";
    private static final String KEY_MOBILE = "SESSION_MOBILE";
    private static final String KEY_EMAIL = "SESSION_EMAIL";
    private static final String KEY_EMP_CODE = "SESSION_EMP_CODE";
    private static final String KEY_DESIGNATION = "SESSION_DESIGNATION";
    private static final String KEY_COUNTER_ID = "SESSION_COUNTER_ID";
    private static final String KEY_COUNTER_NAME = "SESSION_COUNTER_NAME";
    private static final String KEY_SORPIC_NAME = "SESSION_SORPIC_NAME";
    private static final String KEY_CITY = "SESSION_CITY";
    private static final String KEY_PROJECT_ID = "SESSION_PROJECT_ID";
    private static final String KEY_PROFILE_PIC = "SESSION_PROFILE_PIC";
    private static final String KEY_AUTH_TOKEN = "SESSION_AUTH_TOKEN";
    private static final String KEY_PUSH_TOKEN = "SESSION_PUSH_TOKEN";

    public SessionStore(Context context) {
        super(context);
    }

    /**
     * Arguments map to keys by position, so swapping two strings stores each under the other's key
     * without any error.
     */
    public void saveSession(boolean loggedIn, String id, String name, String mobile, String email,
                            String empCode, String type, String designation, String counterId,
                            String counterName, String sorpicName, String city, String projectId,
                            String profile) {
        // loggedIn is stored as given, so saving with false records a profile while isLoggedIn
        // reports false.
        putBoolean(KEY_LOGGED_IN, loggedIn);
        putString(KEY_USER_ID, id);
        putString(KEY_NAME, name);
        putString(KEY_MOBILE, mobile);
        putString(KEY_EMAIL, email);
        putString(KEY_EMP_CODE, empCode);
        putString(KEY_USER_TYPE, type);
        putString(KEY_DESIGNATION, designation);
        putString(KEY_COUNTER_ID, counterId);
        putString(KEY_COUNTER_NAME, counterName);
        putString(KEY_SORPIC_NAME, sorpicName);
        putString(KEY_CITY, city);
        putString(KEY_PROJECT_ID, projectId);
        putString(KEY_PROFILE_PIC, profile);
    }

    /** Logs out: every session value goes, the push token stays (it belongs to the device). */
    public void resetSession() {
        // Read before clear(), which removes it along with everything else.
        String pushToken = getPushToken();
        clear();
        setPushToken(pushToken);
    }

    public boolean isLoggedIn() {
        // False when the flag was never written.
        return getBoolean(KEY_LOGGED_IN, false);
    }

    public void setAuthToken(String token) {
        putString(KEY_AUTH_TOKEN, token);
    }

    public String getToken() {
        // Defaults to null. An ApiClient built with that null sends no Authorization header.
        return getString(KEY_AUTH_TOKEN, null);
    }

    /** The Firebase push token of this device. */
    public String getPushToken() {
        return getString(KEY_PUSH_TOKEN, null);
    }

    public void setPushToken(String pushToken) {
        putString(KEY_PUSH_TOKEN, pushToken);
    }

    /** The user's name. */
    public String getName() {
        return getString(KEY_NAME, "");
    }

    /** The user's mobile number. */
    public String getMobile() {
        return getString(KEY_MOBILE, "");
    }

    /** The user's e-mail address. */
    public String getEmail() {
        return getString(KEY_EMAIL, "");
    }

    /** The employee code. */
    public String getEmpCode() {
        return getString(KEY_EMP_CODE, "");
    }

    /** "isp" or "areamanager". */
    public String getUserType() {
        return getString(KEY_USER_TYPE, "");
    }

    public boolean isIspUser() {
        // Case-insensitive, so "ISP" matches too. An unset type reads as "" and matches neither
        // this nor isAreaManager.
        return "isp".equalsIgnoreCase(getUserType());
    }

    /** The user's designation. */
    public String getDesignation() {
        return getString(KEY_DESIGNATION, "");
    }

    /** The id of the user's own counter (an ISP's store). */
    public String getCounterId() {
        // Defaults to null rather than "", so callers must check for null instead of testing for
        // empty.
        return getString(KEY_COUNTER_ID, null);
    }

    /** The name of the user's own counter. */
    public String getCounterName() {
        return getString(KEY_COUNTER_NAME, "");
    }

    /** An area manager works on the counter of the visit at hand rather than on a counter of his own. */
    public boolean isVisitCounterMode() {
        // Pure delegation: true exactly when the stored type equals "areamanager", ignoring case.
        return isAreaManager();
    }

    /** The sorpic (area manager) name shown on the profile. */
    public String getSorpicName() {
        return getString(KEY_SORPIC_NAME, "");
    }

    /** The user's city. */
    public String getCity() {
        return getString(KEY_CITY, "");
    }

    /** The user's project id ("1" or another). */
    public String getProjectId() {
        return getString(KEY_PROJECT_ID, "");
    }

    /** The file name of the profile picture on the file server; null when there is none. */
    public String getProfilePic() {
        return getString(KEY_PROFILE_PIC, null);
    }

    public void setProfilePic(String profilePic) {
        // Changes only the picture entry; the rest of the profile saved at login stays.
        putString(KEY_PROFILE_PIC, profilePic);
    }
}
