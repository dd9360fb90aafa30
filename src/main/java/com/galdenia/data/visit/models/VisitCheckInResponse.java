package com.galdenia.data.visit.models;

import androidx.annotation.Keep;

import c.c.c.x.c_2;

@Keep
public class VisitCheckInResponse {

    @c_2("visitId")
    private int id;

    @c_2("isCounterVacant")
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
