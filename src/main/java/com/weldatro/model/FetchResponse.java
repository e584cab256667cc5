/*
 * Envelope around a StoreListResponse payload. Only data has a getter, and it is null when the
 * data key is missing.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private StoreListResponse data;

    public StoreListResponse getData() {
        return data;
    }
}
