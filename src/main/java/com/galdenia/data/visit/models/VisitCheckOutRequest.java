/*
 * Gson request model with three strings sent under the lowercase keys headerid, catid and
 * location; setters store values as given and getters return them.
 */
package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VisitCheckOutRequest {

    /**
     * Held as a String here, whereas VisitImageUploadRequest holds its headerid as an int.
     */
    @SerializedName("headerid")
    private String headerId;

    @SerializedName("catid")
    private String catid;

    @SerializedName("location")
    private String location;

    public String getCatid() {
        return catid;
    }

    public String getHeaderId() {
        return headerId;
    }

    public String getLocation() {
        return location;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setHeaderId(String headerId) {
        this.headerId = headerId;
    }

    /**
     * The location argument is stored unchanged as location. Nothing here checks it or combines
     * coordinates.
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
