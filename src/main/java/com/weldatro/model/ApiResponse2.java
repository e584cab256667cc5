package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common reply of the API calls that answer with a status, a message and a data object.
 */
public class ApiResponse2 {

    /**
     * All three status keys are boxed; whichever one the reply omits stays null, so check before
     * unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply carries no data object.
     */
    @SerializedName("data")
    @Expose
    private ResponseData data;

    public Integer getStatus() {
        return status;
    }

    public Integer getCode() {
        return code;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public ResponseData getData() {
        return data;
    }
}
