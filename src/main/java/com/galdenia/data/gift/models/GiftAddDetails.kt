/*
 * Holds the gift categories that Gson reads from the JSON array under giftAdded.
 */
package com.galdenia.data.gift.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftAddDetails(
    @SerializedName("giftAdded")
    val giftCategories : List<GiftCategory>
)
