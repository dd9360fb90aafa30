/*
 * Carries attendance totals that Gson reads from keys with mixed capitalisation; each count is
 * nullable and defaults to null.
 */
package com.galdenia.data.dashboardStats.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PjpModel(
    @SerializedName("TotalAttendance")
    val totalAttendance : Int? = null,
    @SerializedName("attendanceMarked")
    val attendanceMarked : Int? = null,
    @SerializedName("Pending")
    val pending : Int? = null
)
