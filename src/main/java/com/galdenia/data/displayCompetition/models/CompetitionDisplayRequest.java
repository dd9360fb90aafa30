/*
 * Mutable request body posted for both display and competition submissions, carrying a user id, a
 * counter id and a list of brand entries.
 */
package com.galdenia.data.displayCompetition.models;

import androidx.annotation.Keep;

import com.galdenia.data.brand.models.BrandSink;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CompetitionDisplayRequest {
    /**
     * The Java field is brandItems but the JSON key is brandData; a null list is left out by
     * Gson's default settings.
     */
    @SerializedName("brandData")
    private List<BrandSink> brandItems;

    @SerializedName("counterId")
    private String counterId;

    @SerializedName("userId")
    private String userId;

    public List<BrandSink> getBrandItems() {
        return brandItems;
    }

    public String getCounterId() {
        return counterId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBrandItems(List<BrandSink> brandItems) {
        this.brandItems = brandItems;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
