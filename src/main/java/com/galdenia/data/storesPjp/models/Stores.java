/*
 * Store record that Gson fills from JSON, Realm can persist, and Android can pass between
 * components as a Parcelable. Each public getter and setter goes through a matching realmGet$ or
 * realmSet$ method instead of touching the field, so a RealmObjectProxy subclass can override
 * those methods to read or write managed storage while a plain instance uses the fields. Parcel
 * writing and reading handle the same nine strings in one fixed order.
 */
package com.galdenia.data.storesPjp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.Keep;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_galdenia_data_storesPjp_models_StoresRealmProxyInterface;

@Keep
public class Stores extends RealmObject implements Parcelable, com_galdenia_data_storesPjp_models_StoresRealmProxyInterface
 {

    @SerializedName("city")
    private String city;

    @SerializedName("counterCode")
    private String counterCode;

    @SerializedName("counterID")
    private String counterID;

    @SerializedName("address")
    private String address;

    @SerializedName("counterName")
    private String counterName;

    @SerializedName("chain")
    private String chain;

    @SerializedName("storeType")
    private String storeType;

    @SerializedName("typeCode")
    private String typeCode;

    @SerializedName("customerGroupName")
    private String customerGroupName;

    public Stores() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds a store by reading nine strings in exactly the order writeToParcel writes them:
     * city, counterCode, counterID, address, counterName, chain, storeType, typeCode,
     * customerGroupName. Adding, removing or reordering a field in one of the two methods without
     * the other shifts every later value into the wrong field.
     */
    protected Stores(Parcel in) {
        // The proxy context is injected before any realmSet$ call, as in the no-argument
        // constructor, so a proxy's setters run with their context already in place.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$city(in.readString());
        realmSet$counterCode(in.readString());
        realmSet$counterID(in.readString());
        realmSet$address(in.readString());
        realmSet$counterName(in.readString());
        realmSet$chain(in.readString());
        realmSet$storeType(in.readString());
        realmSet$typeCode(in.readString());
        realmSet$customerGroupName(in.readString());
    }

    /**
     * Creator that Android's Parcelable machinery uses to rebuild Stores; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<Stores> CREATOR = new Creator<Stores>() {
        @Override
        public Stores createFromParcel(Parcel in) {
            return new Stores(in);
        }

        @Override
        public Stores[] newArray(int size) {
            return new Stores[size];
        }
    };

    public String getAddress() {
        return realmGet$address();
    }

    public String getChain() {
        return realmGet$chain();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getCounterCode() {
        return realmGet$counterCode();
    }

    public String getCounterID() {
        return realmGet$counterID();
    }

    public String getCounterName() {
        return realmGet$counterName();
    }

    /**
     * Returns counterID, the same value as getCounterID; there is no separate id field.
     */
    public String getId() {
        return realmGet$counterID();
    }

    public String getStoreType() {
        return realmGet$storeType();
    }

    public String getTypeCode() {
        return realmGet$typeCode();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setChain(String chain) {
        realmSet$chain(chain);
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public void setCounterCode(String counterCode) {
        realmSet$counterCode(counterCode);
    }

    public void setCounterID(String counterID) {
        realmSet$counterID(counterID);
    }

    public void setCounterName(String counterName) {
        realmSet$counterName(counterName);
    }

    public void setStoreType(String storeType) {
        realmSet$storeType(storeType);
    }

    public void setTypeCode(String typeCode) {
        realmSet$typeCode(typeCode);
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields as strings in the order the Parcel constructor reads them;
     * writeString accepts null, so an unset field travels as null and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$city());
        dest.writeString(this.realmGet$counterCode());
        dest.writeString(this.realmGet$counterID());
        dest.writeString(this.realmGet$address());
        dest.writeString(this.realmGet$counterName());
        dest.writeString(this.realmGet$chain());
        dest.writeString(this.realmGet$storeType());
        dest.writeString(this.realmGet$typeCode());
        dest.writeString(this.realmGet$customerGroupName());
    }

    /**
     * The string form is only the counter name, so two stores with the same name print alike and
     * an unset name yields null.
     */
    @Override
    public String toString() {
        return getCounterName();
    }

    public String getCustomerGroupName() {
        return realmGet$customerGroupName();
    }

    public void setCustomerGroupName(String customerGroupName) {
        realmSet$customerGroupName(customerGroupName);
    }

    /**
     * These realmGet$ and realmSet$ methods are the only code that reads or writes the fields
     * directly; keep them in step with the field list, both Parcel methods and the proxy interface
     * whenever a field changes.
     */
    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$counterCode() {
        return counterCode;
    }

    @Override
    public String realmGet$counterID() {
        return counterID;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$counterName() {
        return counterName;
    }

    @Override
    public String realmGet$chain() {
        return chain;
    }

    @Override
    public String realmGet$storeType() {
        return storeType;
    }

    @Override
    public String realmGet$typeCode() {
        return typeCode;
    }

    @Override
    public String realmGet$customerGroupName() {
        return customerGroupName;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$counterCode(String counterCode) {
        this.counterCode = counterCode;
    }

    @Override
    public void realmSet$counterID(String counterID) {
        this.counterID = counterID;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$counterName(String counterName) {
        this.counterName = counterName;
    }

    @Override
    public void realmSet$chain(String chain) {
        this.chain = chain;
    }

    @Override
    public void realmSet$storeType(String storeType) {
        this.storeType = storeType;
    }

    @Override
    public void realmSet$typeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public void realmSet$customerGroupName(String customerGroupName) {
        this.customerGroupName = customerGroupName;
    }
}
