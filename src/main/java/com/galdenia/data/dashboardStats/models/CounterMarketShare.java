/*
 * Gson model for one counter's row in a sale-target list, holding the counter name, sale and
 * market share, all as strings.
 */
package com.galdenia.data.dashboardStats.models;

import com.google.gson.annotations.SerializedName;

public class CounterMarketShare {
    @SerializedName("counterName")
    private String counterName;

    /**
     * Sale and market share arrive as strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    @SerializedName("sale")
    private String sale;

    @SerializedName("marketShare")
    private String marketShare;

    public String getMarketShare() {
        return marketShare;
    }

    public String getCounterName() {
        return counterName;
    }

    public String getSale() {
        return sale;
    }
}
