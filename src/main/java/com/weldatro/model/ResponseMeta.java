/*
 * Gson model of the reply's meta object; only the status code has a getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The meta object of a GIPHY reply.
 */
public class ResponseMeta {

    @SerializedName("status")
    @Expose
    private Integer statusCode;
    @SerializedName("msg")
    @Expose
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }
}
