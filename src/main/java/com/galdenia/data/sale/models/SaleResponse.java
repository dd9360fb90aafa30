/*
 * A read-only report row filled by Gson, which sets the private fields directly because there are
 * no setters or constructor. The JSON key qty maps to quantity.
 */
package com.galdenia.data.sale.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a sale report: a product sold, its quantity and value, with the date and counter.
 */
@Keep
public class SaleResponse {

    @SerializedName("product")
    private String product;

    @SerializedName("qty")
    private int quantity;

    /**
     * A double, so a missing value reads as 0.0, and the row does no rounding or currency
     * formatting.
     */
    @SerializedName("value")
    private double value;

    @SerializedName("date")
    private String date;

    @SerializedName("counterName")
    private String counterName;

    public String getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    public String getCounterName() {
        return counterName;
    }
}
