package com.galdenia.f.product.model;

import io.realm.c0;
import io.realm.internal.n;
import io.realm.t;

/**
 * A cached product row. The annotation keys differ from the field names (cat1id versus
 * category1Id), and the query classes use the Java field names.
 */
public class Product extends c0 implements  t{
    @c.c.c.x.c_2("sku")
    private String sku;
    @c.c.c.x.c_2("skuid")
    private  int skuId;
    @c.c.c.x.c_2("skucode")
    private String skuCode;
    @c.c.c.x.c_2("packsize")
    private String packSize;
    @c.c.c.x.c_2("shadename")
    private String shadeName;
    @c.c.c.x.c_2("price")
    private float price;
    @c.c.c.x.c_2("cat1id")
    private int category1Id;
    @c.c.c.x.c_2("cat1name")
    private String category1Name;
    @c.c.c.x.c_2("cat2id")
    private int category2Id;
    @c.c.c.x.c_2("cat2name")
    private String category2Name;
    @c.c.c.x.c_2("cat3id")
    private int category3Id;
    @c.c.c.x.c_2("cat3name")
    private String category3Name;
    @c.c.c.x.c_2("divisionid")
    private int divisionId;
    @c.c.c.x.c_2("division")
    private String division;
    @c.c.c.x.c_2("divisioncode")
    private String divisionCode;

    public Product() {

        // This runs only for subclass instances that implement n, since Product itself does not.
        if (this instanceof n) {
            ((n) this).b();
        }
    }

    /**
     * Public getters call the interface accessors instead of reading fields, so a subclass that
     * overrides those accessors is honoured.
     */
    public int getCategory1Id() {

        return A();
    }

    public String getCategory1Name() {
        return w();
    }

    public String getDivisionCode() {
        return u();
    }

    public int getDivisionId() {
        return m();
    }

    public String getDivision() {
        return B();
    }

    public String getPackSize() {
        return D();
    }

    public String getShadeName() {
        return y();
    }

    public String getSkuCode() {
        return z();
    }

    public int getSkuId() {
        return i();
    }

    public void setSkuIdValue(int skuId) {
        h(skuId);
    }

    /**
     * This writes the sku field; there is no field named skuName.
     */
    public void setSkuName(String skuName){
        i(skuName);
    }

    public String getSku() {
        return s();
    }

    @Override
    public int A() {
        return category1Id;
    }

    @Override
    public String B() {
        return division;
    }

    @Override
    public String D() {
        return packSize;
    }

    @Override
    public int F() {
        return category3Id;
    }

    @Override
    public void a(float f) {
        price = f;

    }

    @Override
    public void a(int id) {
        category3Id = id;
    }

    @Override
    public void a(String e) {
        division = e;
    }

    @Override
    public void c(int id) {
        category1Id = id;
    }

    @Override
    public String d() {
        return category2Name;
    }

    @Override
    public void d(int id) {
        divisionId = id;
    }

    @Override
    public void d(String e) {
        skuCode = e;
    }

    @Override
    public void e(String e) {
        divisionCode = e;
    }

    @Override
    public void f(int id) {
        category2Id = id;
    }

    @Override
    public void f(String e) {
        shadeName = e;
    }

    @Override
    public void h(int id) {
        skuId = id;
    }

    @Override
    public int i() {
        return skuId;
    }

    @Override
    public void i(String e) {
        sku = e;
    }

    @Override
    public int j() {
        return category2Id;
    }

    @Override
    public float l() {
        return price;
    }

    @Override
    public int m() {
        return divisionId;
    }

    @Override
    public String o() {
        return category3Name;
    }

    @Override
    public void o(String e) {
        packSize = e;
    }

    @Override
    public void p(String e) {
        category2Name = e;

    }

    @Override
    public void r(String e) {
        category1Name = e;
    }

    @Override
    public String s() {
        return sku;
    }

    @Override
    public void s(String e) {
        category3Name = e;
    }

    @Override
    public String u() {
        return divisionCode;
    }

    @Override
    public String w() {
        return category1Name;
    }

    @Override
    public String y() {
        return shadeName;
    }

    @Override
    public String z() {
        return skuCode;
    }

    /**
     * Display text is the SKU code, not the SKU name.
     */
    @Override
    public String toString() {
        return z();
    }
}
