package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import c.c.c.x.c_2;

@Keep
public class Visit {

    @c_2("visitId")
    private String visitId;

    @c_2("counterName")
    private String counterName;

    @c_2("checkIn")
    private String checkIn;

    @c_2("checkOut")
    private String checkOut;

    @c_2("date")
    private String date;

    @c_2("address")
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
