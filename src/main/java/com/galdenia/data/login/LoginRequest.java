package com.galdenia.data.login;

import androidx.annotation.Keep;

import com.galdenia.util.Dispatcher;

import c.c.c.x.c_2;

@Keep
public class LoginRequest {
    @c_2("DeviceId")
    private String deviceId;

    @c_2("mobileInformation")
    private Dispatcher mobileInformation;

    @c_2("Password")
    private String password;

    @c_2("Username")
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
