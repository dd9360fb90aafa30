package com.galdenia.data.brand.models;

/**
 * One brandData item: the callers hand the brand id (the card's tag) to acceptName and the
 * quantity to acceptId.
 */
public class BrandSink {
    @com.google.gson.annotations.SerializedName("brandId")
    private String brandId;
    @com.google.gson.annotations.SerializedName("qty")
    private int qty;

    public void acceptName(String brandName) { brandId = brandName; }

    public void acceptId(int brandId) { qty = brandId; }

}
