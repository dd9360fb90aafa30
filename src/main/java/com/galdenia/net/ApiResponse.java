/*
 * Gson fills the three private fields through reflection by their JSON keys, and the class only
 * exposes them for reading.
 */
package com.galdenia.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The envelope of every API answer: {"error": bool, "message": "...", "data": [ ... ]}. A single
 * object comes back as a one-element data list.
 */
public class ApiResponse<T> {

    @SerializedName("error")
    private boolean error;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<T> data;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null, not empty, when the answer has no data key.
     */
    public List<T> getData() {
        return data;
    }
}
