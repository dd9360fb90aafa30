/*
 * A write-only Gson body. Username, OldPassword and NewPassword are the keys that get sent, so the
 * field names can change but the annotations cannot.
 */
package com.galdenia.data.userSession.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the change-password call. userName carries the user's id, as the session keys it.
 */
@Keep
public class ChangePasswordRequest {

    @SerializedName("Username")
    private String userName;

    @SerializedName("OldPassword")
    private String oldPassword;

    /**
     * The class applies no checks to either password and passes both through to serialization as
     * given.
     */
    @SerializedName("NewPassword")
    private String newPassword;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
