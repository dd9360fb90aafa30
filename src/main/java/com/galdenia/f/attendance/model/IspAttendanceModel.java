/*
 * Holds one ISP attendance row that Gson fills from JSON keys such as "ISPID" and "checkin". The
 * class has no setters and no explicit constructor, so values arrive only through deserialization
 * and are read through getters. Check-in, check-out and GPS values stay as raw strings, unparsed.
 */
package com.galdenia.f.attendance.model;

import com.google.gson.annotations.SerializedName;

public class IspAttendanceModel {


    /**
     * If the JSON has no "ISPID" key, this int stays 0 rather than null.
     */
    @SerializedName("ISPID")
    private int ispId;

    @SerializedName("ISPName")
    private String ispName;

    @SerializedName("ISPMobile")
    private String ispMobile;

    @SerializedName("CounterName")
    private String counterName;

    @SerializedName("Attendance")
    private String attendance;

    /**
     * These three keys are lowercase, unlike the others, and must match the payload exactly.
     */
    @SerializedName("checkin")
    private String checkIn;

    @SerializedName("checkout")
    private String checkOut;

    @SerializedName("checkingps")
    private String checkInGps;

    public String getAttendance() {
        return attendance;
    }

    public String getCheckInGps() {
        return checkInGps;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getCounterName() {
        return counterName;
    }

    public int getIspId() {
        return ispId;
    }

    public String getIspMobile() {
        return ispMobile;
    }

    public String getIspName() {
        return ispName;
    }

}
