/*
 * Gson envelope of an API reply: a status, a message and the ResponseData payload. Each of them is
 * null when its key is missing.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ResponseData data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getData() {
        return data;
    }
}
