/*
 * Carries one category's gift counts for received, distributed and available gifts, deserialized
 * by Gson with every value kept as a String. Instances are immutable once built. The no-argument
 * constructor goes through the mask constructor to leave every field null. equals, hashCode and
 * toString all cover the same five fields, so two summaries with identical values compare and hash
 * alike.
 */
package com.galdenia.f.ispgifts.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A data class representing the gifts category.
 */
public final class CategoryGiftSummary {

    /**
     * Has no getter and is read only by equals, hashCode and toString.
     */
    @SerializedName("catId")
    private final String catId;
    @SerializedName("catName")
    private final String catName;
    @SerializedName("giftsReceived")
    private final String giftsReceived;
    @SerializedName("giftsDistributed")
    private final String giftsDistributed;
    @SerializedName("availableGifts")
    private final String availableGifts;

    /**
     * Mask 31 is binary 11111, which sets bits 1, 2, 4, 8 and 16, so every field ends up null.
     */
    public CategoryGiftSummary() {
        this(null, null, null, null, null, 31, null);
    }

    public CategoryGiftSummary(String catId, String catName, String giftsReceived, String giftsDistributed, String availableGifts) {
        this.catId = catId;
        this.catName = catName;
        this.giftsReceived = giftsReceived;
        this.giftsDistributed = giftsDistributed;
        this.availableGifts = availableGifts;
    }

    /**
     * Each set bit replaces its argument with null. For example, mask 6 (2|4) nulls catName and
     * giftsReceived and keeps the other three.
     */
    public CategoryGiftSummary(String catId, String catName, String giftsReceived, String giftsDistributed, String availableGifts, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : catId, (mask & 2) != 0 ? null : catName, (mask & 4) != 0 ? null : giftsReceived, (mask & 8) != 0 ? null : giftsDistributed, (mask & 16) != 0 ? null : availableGifts);
    }

    public final String getAvailableGifts() {
        return this.availableGifts;
    }

    public final String getCatName() {
        return this.catName;
    }

    public final String getGiftsDistributed() {
        return this.giftsDistributed;
    }

    public final String getGiftsReceived() {
        return this.giftsReceived;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; any other object must be a CategoryGiftSummary
        // with equal fields.
        if (this != other) {
            if (other instanceof CategoryGiftSummary) {
                CategoryGiftSummary summary = (CategoryGiftSummary)other;
                // Intrinsics.areEqual treats two nulls as equal, so two all-null summaries are
                // equal.
                if (Intrinsics.areEqual(this.catId, summary.catId) && Intrinsics.areEqual(this.catName, summary.catName) && Intrinsics.areEqual(this.giftsReceived, summary.giftsReceived) && Intrinsics.areEqual(this.giftsDistributed, summary.giftsDistributed) && Intrinsics.areEqual(this.availableGifts, summary.availableGifts)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in with a multiplier of 31, and null contributes 0. An
        // all-null summary therefore hashes to 0.
        String value = this.catId;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.catName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.giftsReceived;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.giftsDistributed;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.availableGifts;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text begins with "DistributedGifts(" rather than the class name, which matters when
        // searching logs.
        return "DistributedGifts(catId=" + this.catId + ", catName=" + this.catName + ", giftsReceived=" + this.giftsReceived + ", giftsDistributed=" + this.giftsDistributed + ", availableGifts=" + this.availableGifts + ")";
    }
}
