/*
 * Envelope of message, status and a ResponseData payload. Status and data have getters and are
 * null when their keys are absent.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WrappedResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }
}
