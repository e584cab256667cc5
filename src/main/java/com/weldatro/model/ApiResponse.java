/*
 * Models a server reply that Gson fills from JSON: an Integer status, a message string and a
 * TokenData payload under "data", with getters and no setters.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    public TokenData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }



    @SerializedName("data")
    @Expose
    private TokenData data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private Integer status;


}
