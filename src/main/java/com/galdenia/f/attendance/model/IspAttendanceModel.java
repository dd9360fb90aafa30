package com.galdenia.f.attendance.model;

import c.c.c.x.c_2;

/**
 * Read-only holder with no setters, so field values come only from outside the normal constructor.
 * Everything except ispId is a string, and check-in times and GPS are not parsed here.
 */
public class IspAttendanceModel {


    @c_2("ISPID")
    private int ispId;

    @c_2("ISPName")
    private String ispName;

    @c_2("ISPMobile")
    private String ispMobile;

    @c_2("CounterName")
    private String counterName;

    @c_2("Attendance")
    private String attendance;

    @c_2("checkin")
    private String checkIn;

    @c_2("checkout")
    private String checkOut;

    @c_2("checkingps")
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
