/*
 * A Gson-mapped product line with getters and setters. The product id travels under the key pid
 * and the quantity under qty, so renaming a field leaves the JSON unchanged but changing an
 * annotation changes it.
 */
package com.galdenia.data.sale.models;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of a sale request (plain class, not a RealmObject; SaleRequest keeps its items
 * as text for Realm).
 */
public class SaleRequestItem {

    @SerializedName("pid")
    private int productId;

    @SerializedName("productName")
    private String productName;

    /**
     * An int, so a missing qty in the JSON reads as 0. PendingSaleAdapter adds these up per sale.
     */
    @SerializedName("qty")
    private int qty;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
