package com.galdenia.data.login;

import c.c.c.x.c_2;

/**
 * There are no setters, so each field is either filled reflectively or left at its default.
 * counterId, recordId and projectId read 0 when unset, and the String fields read null.
 */
public class UserProfile {
    @c_2("authToken")
    private String authToken;

    @c_2("city")
    private String city;

    @c_2("counterid")
    private int counterId;

    @c_2("counterName")
    private String counterName;

    @c_2("designation")
    private String designation;

    @c_2("email")
    private String email;

    @c_2("empcode")
    private String empCode;

    @c_2("id")
    private int recordId;

    @c_2("mobile")
    private String mobile;

    @c_2("name")
    private String name;

    @c_2("profile")
    private String profile;

    @c_2("projectid")
    private int projectId;

    @c_2("sorpicName")
    private String sorpicName;

    @c_2("type")
    private String type;

    public String getAuthToken() {
        return authToken;
    }

    public String getCity() {
        return city;
    }

    public int getCounterId() {
        return counterId;
    }

    public String getCounterName() {
        return counterName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpCode() {
        return empCode;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getSorpicName() {
        return sorpicName;
    }

    public String getType() {
        return type;
    }
}
