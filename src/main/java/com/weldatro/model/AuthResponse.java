/*
 * Envelope for an authentication reply: Gson fills message, status and data from the matching
 * keys, with data carrying the AuthData payload and status kept as a boxed Integer that is null
 * when absent.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private AuthData data;

    public AuthData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }
}
