/*
 * Gson fills these private fields from a JSON object with the keys date, category, subCategory,
 * brandName and counterName, and the getters expose them read-only; a key that is absent from the
 * JSON leaves its field null.
 */
package com.galdenia.counter.model;

import com.google.gson.annotations.SerializedName;

public class CounterDetails {
    @SerializedName("date")
    private String date;

    @SerializedName("category")
    private String category;

    @SerializedName("subCategory")
    private String subCategory;

    @SerializedName("brandName")
    private String brandName;

    @SerializedName("counterName")
    private String counterName;

    public String getBrandName() {
        return brandName;
    }

    public String getCategory() {
        return category;
    }

    public String getCounterName() {
        return counterName;
    }

    public String getDate() {
        return date;
    }

    public String getSubCategory() {
        return subCategory;
    }
}
