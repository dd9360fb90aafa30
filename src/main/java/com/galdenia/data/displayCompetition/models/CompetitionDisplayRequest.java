package com.galdenia.data.displayCompetition.models;

import androidx.annotation.Keep;

import com.galdenia.data.brand.models.BrandSink;

import c.c.c.x.c_2;

import java.util.List;

@Keep
public class CompetitionDisplayRequest {
    @c_2("brandData")
    private List<BrandSink> brandItems;

    @c_2("counterId")
    private String counterId;

    @c_2("userId")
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
