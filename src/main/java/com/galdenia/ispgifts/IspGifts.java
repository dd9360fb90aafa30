package com.galdenia.ispgifts;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model of one promoter's gift entry. Every field is a string and stays null when its key is
 * missing from the JSON.
 */
public final class IspGifts {

    /**
     * The JSON keys differ in case ("promoterId" but "ShopName"). Keep each annotation exactly as
     * the server spells it.
     */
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
        // Fields compare null-safely, so two null values count as equal.
        if (this != obj) {
            return (obj instanceof IspGifts) && Intrinsics.areEqual((Object) this.promoterId, (Object) ((IspGifts) obj).promoterId) && Intrinsics.areEqual((Object) this.shopName, (Object) ((IspGifts) obj).shopName) && Intrinsics.areEqual((Object) this.promoter, (Object) ((IspGifts) obj).promoter) && Intrinsics.areEqual((Object) this.promoterMobile, (Object) ((IspGifts) obj).promoterMobile) && Intrinsics.areEqual((Object) this.availableGifts, (Object) ((IspGifts) obj).availableGifts);
        }
        return true;
    }

    /**
     * Folds the five fields in declaration order with multiplier 31, counting null as 0, so
     * all-null gives 0. Keep it in step with equals.
     */
    public int hashCode() {
        int i2 = 0;
        String str = this.promoterId;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.shopName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.promoter;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.promoterMobile;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.availableGifts;
        if (str5 != null) {
            i2 = str5.hashCode();
        }
        return hashCode4 + i2;
    }

    public String toString() {
       return "IspGifts(promoterId=" + this.promoterId + ", counter=" + this.shopName + ", name=" + this.promoter + ", mobile=" + this.promoterMobile + ", availbleGifts=" + this.availableGifts + ")";
    }
}
