/*
 * Holds one product's name and its sale figure, both strings read by Gson from the JSON keys.
 */
package com.galdenia.ispsales.model;

import com.google.gson.annotations.SerializedName;

public class ProductSale {

    @SerializedName("product")
    private String product;

    @SerializedName("sale")
    private String sale;

    public String getProduct() {
        return product;
    }

    public String getSale() {
        return sale;
    }
}
