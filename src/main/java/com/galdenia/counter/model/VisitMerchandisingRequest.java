/*
 * A write-only Gson body for opening a merchandising record. Callers fill the five fields through
 * setters, and Gson serializes them under the shown keys because there are no getters. @Keep stops
 * shrinking from removing or renaming the class.
 */
package com.galdenia.counter.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Opens a POSM merchandising record for one brand at a counter; its images are uploaded after it.
 */
@Keep
public class VisitMerchandisingRequest {

    @SerializedName("brandId")
    private String brandId;

    @SerializedName("visitCounterId")
    private String visitCounterId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userFullName")
    private String userFullName;

    /**
     * Sent exactly as given, because the class does no formatting or checking of the date text.
     */
    @SerializedName("date")
    private String date;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setVisitCounterId(String visitCounterId) {
        this.visitCounterId = visitCounterId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
