/*
 * Wraps one available-gift count, read by Gson from key availablegifts.
 */
package com.galdenia.data.gift.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AvailableGiftInfo(
    @SerializedName("availablegifts")
    val availableGifts : Int
)
