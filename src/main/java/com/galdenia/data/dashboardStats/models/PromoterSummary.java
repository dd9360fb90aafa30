package com.galdenia.data.dashboardStats.models;

import c.c.c.x.c_2;

import java.util.List;

/**
 * Every count here is a String, not a number. Callers must parse a count before doing arithmetic,
 * and any field may be null if never set. giftsRemaining is stored as given; it is not computed
 * from received minus distributed.
 */
public class PromoterSummary {
    @c_2("promoters")
    private String promoters;

    @c_2("present")
    private String present;

    @c_2("leave")
    private String leave;

    @c_2("pending")
    private String pending;

    @c_2("absent")
    private String absent;

    @c_2("giftsReceived")
    private String giftsReceived;

    @c_2("giftsDistributed")
    private String giftsDistributed;

    @c_2("giftsRemaining")
    private String giftsRemaining;

    @c_2("saleTarget")
    private List<CounterMarketShare> saleTarget;

    public String getAbsent() {
        return absent;
    }

    public String getGiftsDistributed() {
        return giftsDistributed;
    }

    public String getGiftsReceived() {
        return giftsReceived;
    }

    public String getGiftsRemaining() {
        return giftsRemaining;
    }

    public String getLeave() {
        return leave;
    }

    public String getPending() {
        return pending;
    }

    public String getPresent() {
        return present;
    }

    public String getPromoters() {
        return promoters;
    }

    public List<CounterMarketShare> getSaleTarget() {
        return saleTarget;
    }
}
