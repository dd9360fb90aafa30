/*
 * Carries one attendance check-in as plain string fields, each bound to a JSON key through Gson's
 * SerializedName, and extends RealmObject so the same object can also be kept in a Realm store.
 */
package com.galdenia.data.attendance.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.Keep;

@Keep
public class CheckInRequest extends RealmObject {

    /**
     * The quoted keys must match the server's JSON names exactly; the Java field names can be
     * renamed without changing what is sent.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("markingTime")
    private String markingTime;
    @SerializedName("location")
    private String location;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("imagePathOnPhone")
    private String imagePathOnPhone = null;
    @SerializedName("options")
    private String options;
    @SerializedName("date")
    private String date;


    /**
     * Realm requires a public no-argument constructor on RealmObject subclasses, so removing this
     * one breaks the model.
     */
    public CheckInRequest() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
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

    public String getMarkingTime() {
        return markingTime;
    }

    public void setMarkingTime(String markingTime) {
        this.markingTime = markingTime;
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

    /**
     * Writes the same options field as setOptions, so whichever of the two runs last decides the
     * value sent under the options key.
     */
    public void setOption(String otherCheckOption) {
        this.options = otherCheckOption;
    }
}
