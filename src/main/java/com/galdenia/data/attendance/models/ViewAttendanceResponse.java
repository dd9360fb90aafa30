/*
 * Receives one attendance record from the server, pairing check-in and check-out values for a
 * date: time, picture, GPS and deviation, plus options and a check-out-required flag. Every value
 * except the flag is kept as a raw string with no parsing, and the class extends RealmObject so a
 * fetched record can also be stored through Realm.
 */
package com.galdenia.data.attendance.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.Keep;

@Keep
public class ViewAttendanceResponse extends RealmObject {
    @SerializedName("date")
    private String date;
    /**
     * The paired keys are all lower case on the wire, so checkintime fills checkInTime; matching
     * is case-sensitive and the quoted names must follow the server.
     */
    @SerializedName("checkintime")
    private String checkInTime;
    @SerializedName("checkouttime")
    private String checkOutTime;
    @SerializedName("checkinpic")
    private String checkInPic;
    @SerializedName("checkoutpic")
    private String checkOutPic;
    @SerializedName("checkingps")
    private String checkInGps;
    @SerializedName("checkoutgps")
    private String checkOutGps;
    @SerializedName("checkindeviation")
    private String checkInDeviation;
    @SerializedName("checkoutdeviation")
    private String checkOutDeviation;
    /**
     * The JSON key is options, while the Java field and its accessors use the singular option.
     */
    @SerializedName("options")
    private String option;
    /**
     * Being a primitive, this reads as false rather than null when the key is missing; it is the
     * only key here written in camel case.
     */
    @SerializedName("checkOutRequired")
    private boolean checkOutRequired;

    public ViewAttendanceResponse() {
    }

    public boolean isCheckOutRequired() {
        return checkOutRequired;
    }

    public void setCheckOutRequired(boolean checkOutRequired) {
        this.checkOutRequired = checkOutRequired;
    }

    public String getCheckInDeviation() {
        return checkInDeviation;
    }

    public void setCheckInDeviation(String checkInDeviation) {
        this.checkInDeviation = checkInDeviation;
    }

    public String getCheckOutDeviation() {
        return checkOutDeviation;
    }

    public void setCheckOutDeviation(String checkOutDeviation) {
        this.checkOutDeviation = checkOutDeviation;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getCheckInPic() {
        return checkInPic;
    }

    public void setCheckInPic(String checkInPic) {
        this.checkInPic = checkInPic;
    }

    public String getCheckOutPic() {
        return checkOutPic;
    }

    public void setCheckOutPic(String checkOutPic) {
        this.checkOutPic = checkOutPic;
    }

    public String getCheckInGps() {
        return checkInGps;
    }

    public void setCheckInGps(String checkInGps) {
        this.checkInGps = checkInGps;
    }

    public String getCheckOutGps() {
        return checkOutGps;
    }

    public void setCheckOutGps(String checkOutGps) {
        this.checkOutGps = checkOutGps;
    }
}
