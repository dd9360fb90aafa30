/*
 * Models a brand with id, name, type, category and subcategory as read from JSON, and extends
 * RealmObject so it can be stored locally.
 */
package com.galdenia.data.brand.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.Keep;

@Keep
public class Brand extends RealmObject {

    /**
     * The JSON key is id, not brandId; as an int it reads as 0 when the key is absent.
     */
    @SerializedName("id")
    private int brandId;

    @SerializedName("name")
    private String brandName;

    @SerializedName("brandType")
    private String brandType;

    @SerializedName("category")
    private String category;

    @SerializedName("subcategory")
    private String subCategory;

    public Brand() {
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Returns only the name, so anything that renders a Brand as text shows its name, and a brand
     * without a name yields null here.
     */
    @Override
    public String toString() {
        return getBrandName();
    }
}
