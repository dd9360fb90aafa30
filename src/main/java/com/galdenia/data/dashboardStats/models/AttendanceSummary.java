package com.galdenia.data.dashboardStats.models;

import c.c.c.x.c_2;

/**
 * Monthly dashboard counts for one user, as returned by dashboardOverview. Every count is an int,
 * so a count that is never set reads as 0, not null. The date stays an unparsed String.
 */
public class AttendanceSummary {
    @c_2("Date")
    private String date;

    @c_2("Holiday")
    private int holiday;

    @c_2("Present")
    private int present;

    @c_2("Training")
    private int training;

    @c_2("Meetting")
    private int meeting;

    @c_2("Leave")
    private int leave;

    @c_2("Off")
    private int off;

    @c_2("Absent")
    private int absent;

    @c_2("Sale")
    private int sale;

    @c_2("Tgt")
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

    public int getTgt() {
        return tgt;
    }

    public int getTraining() {
        return training;
    }

    public String getDate() {
        return date;
    }
}
