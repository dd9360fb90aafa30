/*
 * Holds one journey row: a time period, the counter's name and city, quantity and value, and start
 * and end dates, all strings read by Gson.
 */
package com.galdenia.journey.model;

import com.google.gson.annotations.SerializedName;

public class JourneyEntry {

    /**
     * Gson matches the annotation's key, not the field name, so the key must keep the server's
     * spelling timePerioud.
     */
    @SerializedName("timePerioud")
    private String timePeriod;

    @SerializedName("counterName")
    private String counterName;

    @SerializedName("counterCity")
    private String counterCity;

    @SerializedName("qty")
    private String qty;

    @SerializedName("value")
    private String value;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    public String getTimePeriod() {
        return timePeriod;
    }

    public String getCounterName() {
        return counterName;
    }

    public String getCounterCity() {
        return counterCity;
    }

    public String getQty() {
        return qty;
    }

    public String getValue() {
        return value;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
