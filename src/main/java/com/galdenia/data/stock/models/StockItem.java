package com.galdenia.data.stock.models;

import c.c.c.x.c_2;

/**
 * Plain class, not a RealmObject. productId and quantity accept any int, with no check for zero or
 * negative values.
 */
public class StockItem {
    @c_2("pid")
    private int productId;

    @c_2("productName")
    private String productName;

    @c_2("qty")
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
