package com.galdenia.data.stock.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_galdenia_data_stock_models_StockRecordRealmProxyInterface;

/**
 * Realm row with getters only. Values are written through the realmSet$ methods, which
 * the proxy overrides on managed instances.
 */
public class StockRecord extends RealmObject implements com_galdenia_data_stock_models_StockRecordRealmProxyInterface {
    @SerializedName("product")
    private String product;
    @SerializedName("productCode")
    private String productCode;
    @SerializedName("qty")
    private int quantity;
    @SerializedName("counterName")
    private String counterName;
    @SerializedName("date")
    private String date;

    public StockRecord(){
        // Lets Realm set up the proxy state of managed instances
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls realmGet$productCode(), not the field, so a managed instance returns the stored product
     * code.
     */
    public String getProductCode() {
        return realmGet$productCode();
    }

    /**
     * Same for quantity, via realmGet$quantity().
     */
    public int getQuantity() {
        return realmGet$quantity();
    }

    public String getCounterName() {
        return realmGet$counterName();
    }

    public String getDate() {
        return realmGet$date();
    }

    // Field accessors required by the Realm proxy interface
    @Override
    public String realmGet$product() {
        // This accessor is the only reader of product.
        return product;
    }

    @Override
    public void realmSet$product(String product) {
        this.product = product;
    }

    @Override
    public void realmSet$productCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String realmGet$productCode() {
        return productCode;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public String realmGet$counterName() {
        return counterName;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$counterName(String counterName) {
        this.counterName = counterName;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }
}
