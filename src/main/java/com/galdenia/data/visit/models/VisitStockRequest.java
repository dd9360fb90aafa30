/*
 * Immutable Gson model pairing a quantity with a pId, sent as the data part of submitStockData.
 */
package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class VisitStockRequest {
    @SerializedName("qty")
    private final int qty;

    @SerializedName("pId")
    private final String pId;

    public VisitStockRequest(int qty, String pId) {
        this.qty = qty;
        this.pId = pId;
    }

    // Default-argument constructor: bit 2 of the mask leaves pId as null
    public VisitStockRequest(int qty, String pId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 or 3 gives 2 from the AND, so pId becomes null; mask 0 or 1 keeps the
        // passed pId, and qty is kept in every case.
        this(qty, (mask & 2) != 0 ? null : pId);
    }

    public final String getPId() {
        return this.pId;
    }

    public final int getQty() {
        return this.qty;
    }
}
