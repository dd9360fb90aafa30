/*
 * Gson model sent as the data part of uploadVisitImage, describing one image by its headerid,
 * name, remarks, location, catid, imagePath and an imageUploaded flag.
 */
package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VisitImageUploadRequest {

    /**
     * An int here, so a non-numeric headerid cannot be held, and an instance whose setter was
     * never called carries 0.
     */
    @SerializedName("headerid")
    private int headerId;

    @SerializedName("name")
    private String name;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("location")
    private String location;

    @SerializedName("catid")
    private String catId;

    @SerializedName("imagePath")
    private String imagePath;

    @SerializedName("imageUploaded")
    private boolean imageUploaded;

    public String getCatId() {
        return catId;
    }

    public int getHeaderId() {
        return headerId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isImageUploaded() {
        return imageUploaded;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUploaded(boolean imageUploaded) {
        this.imageUploaded = imageUploaded;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
