/*
 * A plain Gson-mapped stock line holding a product id, name and quantity. Unlike StockRequest,
 * which carries a list of these under "stocks", it is not a Realm object.
 */
package com.galdenia.data.stock.models;

import com.google.gson.annotations.SerializedName;

public class StockItem {
    /**
     * The JSON keys "pid" and "qty" differ from the field names. Renaming a field leaves the JSON
     * unchanged, while editing an annotation changes it.
     */
    @SerializedName("pid")
    private int productId;

    @SerializedName("productName")
    private String productName;

    @SerializedName("qty")
    private int quantity;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName){
        this.productName = productName;
    }

    public String getProductName(){
        return productName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity()
    {
        return quantity;
    }

}
