package com.galdenia.data.brand.models;

/**
 * One brandData item: the callers hand the brand id (the card's tag) to setBrandId and the
 * quantity to setQty.
 */
public class BrandSink {
    @com.google.gson.annotations.SerializedName("brandId")
    private String brandId;
    @com.google.gson.annotations.SerializedName("qty")
    private int qty;

    public void setBrandId(String brandId) { this.brandId = brandId; }

    public void setQty(int qty) { this.qty = qty; }

}
