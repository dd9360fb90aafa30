/*
 * Groups brands from two JSON lists, compBrand and displayBrand; having no setters, the lists are
 * filled only by deserialization and stay null if absent.
 */
package com.galdenia.data.brand.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandGroups {

    @SerializedName("compBrand")
    private List<Brand> compBrands;

    @SerializedName("displayBrand")
    private List<Brand> displayBrands;

    public List<Brand> getCompBrands() {
        return compBrands;
    }

    public List<Brand> getDisplayBrands() {
        return displayBrands;
    }

}
