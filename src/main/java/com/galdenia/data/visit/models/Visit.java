/*
 * Gson model for one visit as returned by the visit list endpoint, holding its id, counter name,
 * address, date and check-in and check-out values.
 */
package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Visit {

    @SerializedName("visitId")
    private String visitId;

    @SerializedName("counterName")
    private String counterName;

    /**
     * Check-in, check-out and date stay as the raw JSON strings; nothing here parses them or
     * checks their format, so callers must cope with any format and with null when a key is
     * absent.
     */
    @SerializedName("checkIn")
    private String checkIn;

    @SerializedName("checkOut")
    private String checkOut;

    @SerializedName("date")
    private String date;

    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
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

    public String getDate() {
        return date;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }
}
