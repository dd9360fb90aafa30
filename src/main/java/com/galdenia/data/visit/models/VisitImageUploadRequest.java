package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import c.c.c.x.c_2;

@Keep
public class VisitImageUploadRequest {

    @c_2("headerid")
    private int headerId;

    @c_2("name")
    private String name;

    @c_2("remarks")
    private String remarks;

    @c_2("location")
    private String location;

    @c_2("catid")
    private String catId;

    @c_2("imagePath")
    private String imagePath;

    @c_2("imageUploaded")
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
