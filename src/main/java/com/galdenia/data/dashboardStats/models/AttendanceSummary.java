/*
 * Gson model for a dashboard attendance summary: a date string, a whole-number count per day
 * status, and Sale and Tgt figures, readable only through getters once parsed.
 */
package com.galdenia.data.dashboardStats.models;

import com.google.gson.annotations.SerializedName;

public class AttendanceSummary {
    @SerializedName("Date")
    private String date;

    @SerializedName("Holiday")
    private int holiday;

    @SerializedName("Present")
    private int present;

    @SerializedName("Training")
    private int training;

    /**
     * Gson matches keys exactly, so this must stay Meetting as written; if the key is absent,
     * meeting stays 0.
     */
    @SerializedName("Meetting")
    private int meeting;

    @SerializedName("Leave")
    private int leave;

    @SerializedName("Off")
    private int off;

    @SerializedName("Absent")
    private int absent;

    @SerializedName("Sale")
    private int sale;

    @SerializedName("Tgt")
    private int tgt;

    public int getAbsent() {
        return absent;
    }

    public int getHoliday() {
        return holiday;
    }

    public int getLeave() {
        return leave;
    }

    public int getMeeting() {
        return meeting;
    }

    public int getOff() {
        return off;
    }

    public int getPresent() {
        return present;
    }

    public int getSale() {
        return sale;
    }

    /**
     * Returns the value parsed from the Tgt key under the getter name getTarget.
     */
    public int getTarget() {
        return tgt;
    }

    public int getTraining() {
        return training;
    }

    public String getDate() {
        return date;
    }
}
