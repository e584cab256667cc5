/*
 * Gson model of a server reply carrying a status code, a message and a UserNamesResponse payload.
 * Gson fills the fields from the JSON keys, and callers read them only through the getters.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse3 {
    @SerializedName("data")
    @Expose
    private UserNamesResponse data;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public UserNamesResponse getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }
}
