package com.galdenia.data.stock.models;

import c.c.c.x.c_2;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.p0;

/**
 * Realm row with getters only. Values are written through b, c, g and the realmSet$ methods, which
 * the proxy overrides on managed instances.
 */
public class StockRecord extends RealmObject implements p0 {
    @c_2("product")
    private String product;
    @c_2("productCode")
    private String productCode;
    @c_2("qty")
    private int quantity;
    @c_2("counterName")
    private String counterName;
    @c_2("date")
    private String date;

    public StockRecord(){
        // Lets Realm set up the proxy state of managed instances
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls h() rather than reading the field, so a managed instance returns the stored product
     * code.
     */
    public String getProductCode() {
        return h();
    }

    /**
     * Same for quantity, via k().
     */
    public int getQuantity() {
        return k();
    }

    public String getCounterName() {
        return realmGet$counterName();
    }

    public String getDate() {
        return realmGet$date();
    }

    // Field accessors required by the Realm proxy interface
    @Override
    public String E() {
        // E() is the only reader of product.
        return product;
    }

    @Override
    public void b(String product) {
        this.product = product;
    }

    @Override
    public void c(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public void g(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String h() {
        return productCode;
    }

    @Override
    public int k() {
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
