/*
 * Holds an ISP's name and integer id as read by Gson.
 */
package com.galdenia.users.model;

import com.google.gson.annotations.SerializedName;

public class IspInfo {

    @SerializedName("ISPName")
    private String ispName;

    /**
     * An int, so a missing ISPID reads as 0.
     */
    @SerializedName("ISPID")
    private int ispId;

    public String getIspName() {
        return ispName;
    }

    public void setIspName(String ispName) {
        this.ispName = ispName;
    }

    public int getIspId() {
        return ispId;
    }

    @Override
    public String toString() {
        // Returns the name alone, or null if it is unset.
        return getIspName();
    }
}
