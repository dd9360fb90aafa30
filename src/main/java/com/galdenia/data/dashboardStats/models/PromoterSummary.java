/*
 * Gson model for a manager's promoter dashboard. It holds promoter, attendance and gift counts as
 * strings, plus a list of CounterMarketShare rows under saleTarget. It has only getters, so the
 * values are fixed once Gson fills them.
 */
package com.galdenia.data.dashboardStats.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoterSummary {
    /**
     * Counts are kept as the server's strings; a missing key leaves the field null rather than
     * zero.
     */
    @SerializedName("promoters")
    private String promoters;

    @SerializedName("present")
    private String present;

    @SerializedName("leave")
    private String leave;

    @SerializedName("pending")
    private String pending;

    @SerializedName("absent")
    private String absent;

    @SerializedName("giftsReceived")
    private String giftsReceived;

    @SerializedName("giftsDistributed")
    private String giftsDistributed;

    @SerializedName("giftsRemaining")
    private String giftsRemaining;

    /**
     * Null when the saleTarget key is absent, so callers that iterate it must check for null
     * first.
     */
    @SerializedName("saleTarget")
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
