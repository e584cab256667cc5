/*
 * Gson target for the app-version reply. Status and the AppVersionInfo payload have getters, while
 * message is parsed but has no accessor here.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private AppVersionInfo data;

    public Integer getStatus() {
        return status;
    }

    public AppVersionInfo getData() {
        return data;
    }
}
