/*
 * Gson model for one returned display or competition record: brand, category, subcategory, a date
 * string and a whole-number quantity.
 */
package com.galdenia.data.displayCompetition.models;

import com.google.gson.annotations.SerializedName;

public class DisplayEntry {
    @SerializedName("brandName")
    private String brandName;

    @SerializedName("category")
    private String category;

    /**
     * The date stays the server's string, and no parsing or format is applied here.
     */
    @SerializedName("date")
    private String date;

    /**
     * If qty is missing it parses as 0, which looks the same as a real zero.
     */
    @SerializedName("qty")
    private int qty;

    @SerializedName("subCategory")
    private String subCategory;

    public String getBrandName() {
        return brandName;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public int getQty() {
        return qty;
    }

    public String getSubCategory() {
        return subCategory;
    }
}
