/*
 * A Gson body for the check-in call. Counter id and name can be read back, while date and location
 * can only be set and are sent as given, with no check of their formats.
 */
package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Starts a visit at a store. Location is "latitude,longitude"; date is yyyy-MM-dd.
 */
@Keep
public class VisitCheckInRequest {

    @SerializedName("counterId")
    private String counterId;

    @SerializedName("counterName")
    private String counterName;

    @SerializedName("date")
    private String date;

    /**
     * Built by the caller, so latitude 12.97 and longitude 77.59 are sent as "12.97,77.59".
     */
    @SerializedName("location")
    private String location;

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
