/*
 * Describes one gift category with its received, distributed and available counts, all read by
 * Gson.
 */
package com.galdenia.data.gift.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * qty is the only var, so it can be changed after parsing; the three counts default to zero.
 */
@Keep
data class GiftCategory(

    @SerializedName("catId")
    val categoryId : String,

    @SerializedName("catName")
    val categoryName : String,

    @SerializedName("giftsReceived")
    val giftsReceived : Int = 0,

    @SerializedName("giftsDistributed")
    val giftsDistributed : Int = 0,

    @SerializedName("availableGifts")
    val giftAvailable : Int = 0,

    @SerializedName("qty")
    var qty: Int = 0
)
