/*
 * Holds one promoter's gift record as read by Gson: promoter id, shop name, promoter name, mobile
 * and available gifts, all strings with read-only getters. equals and hashCode both cover all five
 * fields, so two records match only when every field matches.
 */
package com.galdenia.ispgifts;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class IspGifts {

    @SerializedName("promoterId")
    private String promoterId;

    @SerializedName("ShopName")
    private String shopName;

    @SerializedName("Promoter")
    private String promoter;

    @SerializedName("PromoterMobile")
    private String promoterMobile;

    @SerializedName("AvailableGifts")
    private String availableGifts;

    public final String getPromoterId() {
        return promoterId;
    }

    public final String getShopName() {
        return shopName;
    }

    public final String getPromoter() {
        return promoter;
    }

    public final String getPromoterMobile() {
        return promoterMobile;
    }

    public final String getAvailableGifts() {
        return availableGifts;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the other object must be an IspGifts
        // whose fields each match, with Intrinsics.areEqual counting two nulls as equal.
        if (this != obj) {
            return (obj instanceof IspGifts) && Intrinsics.areEqual(this.promoterId, ((IspGifts) obj).promoterId) && Intrinsics.areEqual(this.shopName, ((IspGifts) obj).shopName) && Intrinsics.areEqual(this.promoter, ((IspGifts) obj).promoter) && Intrinsics.areEqual(this.promoterMobile, ((IspGifts) obj).promoterMobile) && Intrinsics.areEqual(this.availableGifts, ((IspGifts) obj).availableGifts);
        }
        return true;
    }

    public int hashCode() {
        int availableGiftsHash = 0;
        // Folds the fields in declaration order, multiplying by 31 before each next field and
        // counting null as 0; e.g. only promoterId set with hash p gives p*31^4, wrapping on int
        // overflow.
        int result = (promoterId != null ? promoterId.hashCode() : 0) * 31;
        result = (result + (shopName != null ? shopName.hashCode() : 0)) * 31;
        result = (result + (promoter != null ? promoter.hashCode() : 0)) * 31;
        result = (result + (promoterMobile != null ? promoterMobile.hashCode() : 0)) * 31;
        if (availableGifts != null) {
            availableGiftsHash = availableGifts.hashCode();
        }
        return result + availableGiftsHash;
    }

    public String toString() {
       // The output labels shopName as counter, promoter as name and promoterMobile as mobile.
       return "IspGifts(promoterId=" + this.promoterId + ", counter=" + this.shopName + ", name=" + this.promoter + ", mobile=" + this.promoterMobile + ", availbleGifts=" + this.availableGifts + ")";
    }
}
