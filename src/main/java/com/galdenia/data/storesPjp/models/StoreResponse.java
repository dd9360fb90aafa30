package com.galdenia.data.storesPjp.models;

import androidx.annotation.Keep;

import c.c.c.x.c_2;

import java.util.List;

@Keep
public class StoreResponse {

    @c_2("allStores")
    private List<Stores> allStores;

    @c_2("todays")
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
