package com.galdenia.data.dashboardStats.models;

import c.c.c.x.c_2;

/**
 * One entry of PromoterSummary.saleTarget. Sale and marketShare stay Strings and are never parsed
 * here.
 */
public class CounterMarketShare {
    @c_2("counterName")
    private String counterName;

    @c_2("sale")
    private String sale;

    @c_2("marketShare")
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
