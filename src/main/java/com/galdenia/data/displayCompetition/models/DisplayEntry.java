package com.galdenia.data.displayCompetition.models;

import c.c.c.x.c_2;

/**
 * Shared by the display and competition views. qty reads 0 when unset, and date is left as a
 * String.
 */
public class DisplayEntry {
    @c_2("brandName")
    private String brandName;

    @c_2("category")
    private String category;

    @c_2("date")
    private String date;

    @c_2("qty")
    private int qty;

    @c_2("subCategory")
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
