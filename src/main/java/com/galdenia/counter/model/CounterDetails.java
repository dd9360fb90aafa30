package com.galdenia.counter.model;

import c.c.c.x.c_2;

/**
 * Only getters are declared and nothing here assigns the fields, so each stays null until set from
 * outside this class.
 */
public class CounterDetails {
    @c_2("date")
    private String date;

    @c_2("category")
    private String category;

    @c_2("subCategory")
    private String subCategory;

    @c_2("brandName")
    private String brandName;

    @c_2("counterName")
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
