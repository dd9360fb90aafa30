/*
 * Realm model for one product row, also filled by Gson from the product API using the lowercase
 * JSON keys named in each SerializedName annotation. The public getters call the realmGet$
 * accessors, which return the backing fields, and the two public setters call realmSet$ methods.
 * The query classes filter and deduplicate on the field names sku, division and category1Name, so
 * renaming those fields changes their results.
 */
package com.galdenia.f.product.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_galdenia_f_product_model_ProductRealmProxyInterface;

/**
 * The proxy interface requires a realmGet$ and realmSet$ pair per field; because the getters call
 * those accessors rather than the fields, a subclass that overrides them changes what the getters
 * return.
 */
public class Product extends RealmObject implements  com_galdenia_f_product_model_ProductRealmProxyInterface{
    /**
     * sku holds the product's name text; it is the field SkuSearchQuery matches against and the
     * one setSkuName writes.
     */
    @com.google.gson.annotations.SerializedName("sku")
    private String sku;
    @com.google.gson.annotations.SerializedName("skuid")
    private  int skuId;
    /**
     * skuCode is what toString returns, so it is the text shown wherever a Product is converted to
     * a string.
     */
    @com.google.gson.annotations.SerializedName("skucode")
    private String skuCode;
    @com.google.gson.annotations.SerializedName("packsize")
    private String packSize;
    @com.google.gson.annotations.SerializedName("shadename")
    private String shadeName;
    /**
     * price has only the realmGet$ and realmSet$ accessors and no public getter or setter.
     */
    @com.google.gson.annotations.SerializedName("price")
    private float price;
    /**
     * The level-one category id and name feed ProductRepositoryImpl.getCategories, and
     * category1Name is the distinct key in CategoriesByDivisionQuery.
     */
    @com.google.gson.annotations.SerializedName("cat1id")
    private int category1Id;
    @com.google.gson.annotations.SerializedName("cat1name")
    private String category1Name;
    /**
     * Levels two and three are stored but reachable only through their realmGet$ accessors.
     */
    @com.google.gson.annotations.SerializedName("cat2id")
    private int category2Id;
    @com.google.gson.annotations.SerializedName("cat2name")
    private String category2Name;
    @com.google.gson.annotations.SerializedName("cat3id")
    private int category3Id;
    @com.google.gson.annotations.SerializedName("cat3name")
    private String category3Name;
    /**
     * The division id, name and code are read for each distinct division in getDivisions; the
     * division name field is the distinct key in DivisionsQuery and the filter field in
     * CategoriesByDivisionQuery.
     */
    @com.google.gson.annotations.SerializedName("divisionid")
    private int divisionId;
    @com.google.gson.annotations.SerializedName("division")
    private String division;
    @com.google.gson.annotations.SerializedName("divisioncode")
    private String divisionCode;

    /**
     * Realm requires a public no-argument constructor on its model classes, and Gson also uses it
     * when parsing.
     */
    public Product() {

        // This runs only for subclass instances that implement RealmObjectProxy, since Product itself does not.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getCategory1Id() {

        return realmGet$category1Id();
    }

    public String getCategory1Name() {
        return realmGet$category1Name();
    }

    public String getDivisionCode() {
        return realmGet$divisionCode();
    }

    public int getDivisionId() {
        return realmGet$divisionId();
    }

    public String getDivision() {
        return realmGet$division();
    }

    public String getPackSize() {
        return realmGet$packSize();
    }

    public String getShadeName() {
        return realmGet$shadeName();
    }

    public String getSkuCode() {
        return realmGet$skuCode();
    }

    public int getSkuId() {
        return realmGet$skuId();
    }

    /**
     * setSkuId and setSkuName are the only public setters; the other fields are set by Gson or
     * through the realmSet$ methods.
     */
    public void setSkuId(int skuId) {
        realmSet$skuId(skuId);
    }

    /**
     * Although named for the SKU name, this writes the sku field, the one searched by
     * SkuSearchQuery.
     */
    public void setSkuName(String skuName){
        realmSet$sku(skuName);
    }

    public String getSku() {
        return realmGet$sku();
    }

    /**
     * Each of the fifteen fields has one realmGet$ and one realmSet$ method below, each of which
     * only reads or assigns that field; they appear in no particular order.
     */
    @Override
    public int realmGet$category1Id() {
        return category1Id;
    }

    @Override
    public String realmGet$division() {
        return division;
    }

    @Override
    public String realmGet$packSize() {
        return packSize;
    }

    @Override
    public int realmGet$category3Id() {
        return category3Id;
    }

    @Override
    public void realmSet$price(float value) {
        price = value;

    }

    @Override
    public void realmSet$category3Id(int id) {
        category3Id = id;
    }

    @Override
    public void realmSet$division(String value) {
        division = value;
    }

    @Override
    public void realmSet$category1Id(int id) {
        category1Id = id;
    }

    @Override
    public String realmGet$category2Name() {
        return category2Name;
    }

    @Override
    public void realmSet$divisionId(int id) {
        divisionId = id;
    }

    @Override
    public void realmSet$skuCode(String value) {
        skuCode = value;
    }

    @Override
    public void realmSet$divisionCode(String value) {
        divisionCode = value;
    }

    @Override
    public void realmSet$category2Id(int id) {
        category2Id = id;
    }

    @Override
    public void realmSet$shadeName(String value) {
        shadeName = value;
    }

    @Override
    public void realmSet$skuId(int id) {
        skuId = id;
    }

    @Override
    public int realmGet$skuId() {
        return skuId;
    }

    @Override
    public void realmSet$sku(String value) {
        sku = value;
    }

    @Override
    public int realmGet$category2Id() {
        return category2Id;
    }

    @Override
    public float realmGet$price() {
        return price;
    }

    @Override
    public int realmGet$divisionId() {
        return divisionId;
    }

    @Override
    public String realmGet$category3Name() {
        return category3Name;
    }

    @Override
    public void realmSet$packSize(String value) {
        packSize = value;
    }

    @Override
    public void realmSet$category2Name(String value) {
        category2Name = value;

    }

    @Override
    public void realmSet$category1Name(String value) {
        category1Name = value;
    }

    @Override
    public String realmGet$sku() {
        return sku;
    }

    @Override
    public void realmSet$category3Name(String value) {
        category3Name = value;
    }

    @Override
    public String realmGet$divisionCode() {
        return divisionCode;
    }

    @Override
    public String realmGet$category1Name() {
        return category1Name;
    }

    @Override
    public String realmGet$shadeName() {
        return shadeName;
    }

    @Override
    public String realmGet$skuCode() {
        return skuCode;
    }

    /**
     * Shows the SKU code rather than the sku name wherever a product is rendered as text.
     */
    @Override
    public String toString() {
        return realmGet$skuCode();
    }
}
