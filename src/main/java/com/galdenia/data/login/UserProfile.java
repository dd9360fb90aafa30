/*
 * Gson model for the user returned by login: an auth token, identity and contact details, and
 * numeric counter, record and project ids. It has no setters, so its values come only from
 * parsing.
 */
package com.galdenia.data.login;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("authToken")
    private String authToken;

    @SerializedName("city")
    private String city;

    /**
     * The key is lowercase counterid; a missing key parses as 0, which callers cannot tell apart
     * from a real id of 0.
     */
    @SerializedName("counterid")
    private int counterId;

    @SerializedName("counterName")
    private String counterName;

    @SerializedName("designation")
    private String designation;

    @SerializedName("email")
    private String email;

    @SerializedName("empcode")
    private String empCode;

    /**
     * The JSON key id is mapped to recordId, so searches by JSON name will not find the Java
     * field.
     */
    @SerializedName("id")
    private int recordId;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    @SerializedName("profile")
    private String profile;

    /**
     * The key is lowercase projectid, and like the other ints it defaults to 0 when absent.
     */
    @SerializedName("projectid")
    private int projectId;

    @SerializedName("sorpicName")
    private String sorpicName;

    @SerializedName("type")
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
