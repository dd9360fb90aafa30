/*
 * Holds a visit's product name, quantity and pic as nullable strings from Gson; the quantity
 * arrives as text.
 */
package com.galdenia.data.visit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VisitDetails(
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("qty")
    val productQty: String? = null,
    @SerializedName("pic")
    val pic: String? = null
)
