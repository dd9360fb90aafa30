/*
 * Holds the fields of a check-out submission, each mapped to a JSON key by SerializedName; unlike
 * the check-in model it is not a RealmObject and has no time, date or options field.
 */
package com.galdenia.data.attendance.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CheckOutRequest {
    @SerializedName("userId")
    private String userId;
    @SerializedName("location")
    private String location;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("imagePathOnPhone")
    private String imagePathOnPhone = null;

    public CheckOutRequest() {
    }

    public String getImagePathOnPhone() {
        return imagePathOnPhone;
    }

    public void setImagePathOnPhone(String imagePathOnPhone) {
        this.imagePathOnPhone = imagePathOnPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
