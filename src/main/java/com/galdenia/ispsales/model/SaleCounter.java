/*
 * Holds one counter's id, code and name with its per-product sales, as read by Gson;
 * IspSalesRepository hands lists of these to its callback.
 */
package com.galdenia.ispsales.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaleCounter {
    @SerializedName("counterId")
    private String counterId;

    @SerializedName("counterCode")
    private String counterCode;

    @SerializedName("counterName")
    private String counterName;

    /**
     * Null when the JSON omits the key, since Gson leaves absent fields at their default.
     */
    @SerializedName("saleList")
    private List<ProductSale> saleList;

    public String getCounterCode() {
        return counterCode;
    }

    public String getCounterId() {
        return counterId;
    }

    public String getCounterName() {
        return counterName;
    }

    public List<ProductSale> getSaleList() {
        return saleList;
    }
}
