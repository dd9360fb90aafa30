/*
 * Mutable login body that Gson serializes with the server's key names: DeviceId, Password and
 * Username in capitalized form, plus a Dispatcher object under mobileInformation. Callers fill it
 * through setters before passing it to LoginAPI.login.
 */
package com.galdenia.data.login;

import androidx.annotation.Keep;

import com.galdenia.util.Dispatcher;

import com.google.gson.annotations.SerializedName;

@Keep
public class LoginRequest {
    @SerializedName("DeviceId")
    private String deviceId;

    /**
     * Serialized as a nested JSON object made from the fields of Dispatcher.
     */
    @SerializedName("mobileInformation")
    private Dispatcher mobileInformation;

    @SerializedName("Password")
    private String password;

    /**
     * The Java name is userName, but the key must stay Username to match the forgotPassword query
     * name the server uses.
     */
    @SerializedName("Username")
    private String userName;

    public String getDeviceId() {
        return deviceId;
    }

    public Dispatcher getMobileInformation() {
        return mobileInformation;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMobileInformation(Dispatcher mobileInformation) {
        this.mobileInformation = mobileInformation;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
