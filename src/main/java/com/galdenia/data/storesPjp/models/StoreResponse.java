/*
 * Gson model for a store list reply that holds two lists of Stores, one under the JSON key
 * allStores and one under todays.
 */
package com.galdenia.data.storesPjp.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class StoreResponse {

    @SerializedName("allStores")
    private List<Stores> allStores;

    /**
     * The JSON key is todays, not the field name, so only this annotation decides the mapping and
     * renaming the field changes nothing on the wire.
     */
    @SerializedName("todays")
    private List<Stores> todaysStores;

    public List<Stores> getAllStores() {
        return allStores;
    }

    public List<Stores> getTodaysStores() {
        return todaysStores;
    }

    public void setAllStores(List<Stores> allStores) {
        this.allStores = allStores;
    }

    public void setTodaysStores(List<Stores> todaysStores) {
        this.todaysStores = todaysStores;
    }
}
