/*
 * A Gson-filled store record whose id and pic can only be read, while name can also be changed.
 */
package com.galdenia.data.storesPjp.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A store that can be visited. toString gives the name, which is what the store spinner shows.
 */
@Keep
public class NewStores {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("pic")
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    /**
     * name is read at every call, so after setName the new name is what shows from then on.
     */
    @Override
    public String toString() {
        return name;
    }
}
