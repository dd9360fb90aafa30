/*
 * Gson model for the check-in reply that submitVisitCheckIn returns: a visit id and whether the
 * counter is vacant.
 */
package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VisitCheckInResponse {

    /**
     * The JSON key visitId fills an int named id; a missing key leaves it at 0.
     */
    @SerializedName("visitId")
    private int id;

    @SerializedName("isCounterVacant")
    private boolean isCounterVacant;

    public int getId() {
        return id;
    }

    public boolean isCounterVacant() {
        return isCounterVacant;
    }

    public void setCounterVacant(boolean counterVacant) {
        isCounterVacant = counterVacant;
    }

    public void setId(int id) {
        this.id = id;
    }
}
