/*
 * Realm-storable Gson model for one subcategory's tgt and ach figures, each held both as a whole
 * count and as a double value. The public getters read through the realmGet$ accessors rather than
 * the fields. A Realm proxy subclass that overrides those accessors therefore supplies stored
 * values, while an unmanaged instance returns its own fields. The realmSet$ methods are the only
 * writers and each sets one field.
 */
package com.galdenia.data.dashboardStats.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_galdenia_data_dashboardStats_models_TargetAchievementRealmProxyInterface;

/**
 * Implementing the proxy interface puts the realmGet$ and realmSet$ pairs on the model itself,
 * where a Realm subclass can override them.
 */
public class TargetAchievement extends RealmObject implements com_galdenia_data_dashboardStats_models_TargetAchievementRealmProxyInterface {
    @SerializedName("subcategory")
    private String subcategory;

    @SerializedName("tgt")
    private int tgt;

    @SerializedName("ach")
    private int ach;

    @SerializedName("tgtvalue")
    private double tgtValue;

    @SerializedName("achvalue")
    private double achValue;

    /**
     * Realm needs a public no-argument constructor to build instances, and Gson can use it too.
     */
    public TargetAchievement() {
        // Realm proxies set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public double realmGet$tgtValue() {
        return tgtValue;
    }

    public int getAch() {
        return realmGet$ach();
    }

    public double getAchValue() {
        return realmGet$achValue();
    }

    public String getSubCategory() {
        return realmGet$subcategory();
    }

    public int getTgt() {
        return realmGet$tgt();
    }

    public double getTgtValue() {
        return realmGet$tgtValue();
    }

    @Override
    public void realmSet$tgtValue(double tgtValue) {
        this.tgtValue = tgtValue;
    }

    /**
     * realmSet$ach takes the whole count and realmSet$achValue the double; each writes only its
     * own field.
     */
    @Override
    public void realmSet$achValue(double achValue) {
        this.achValue = achValue;
    }

    @Override
    public void realmSet$ach(int ach) {
        this.ach = ach;
    }

    @Override
    public String realmGet$subcategory() {
        return subcategory;
    }

    @Override
    public void realmSet$tgt(int tgt) {
        this.tgt = tgt;
    }

    @Override
    public int realmGet$ach() {
        return ach;
    }

    @Override
    public void realmSet$subcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    @Override
    public int realmGet$tgt() {
        return tgt;
    }

    @Override
    public double realmGet$achValue() {
        return achValue;
    }
}
