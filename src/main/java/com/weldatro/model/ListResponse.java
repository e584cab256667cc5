/*
 * Holds a list reply: a ResponseMeta under meta and a list of ResponseItem under data, which stays
 * null when the data key is missing.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse {
    @SerializedName("meta")
    @Expose
    private ResponseMeta meta;

    public List<ResponseItem> getData() {
        return data;
    }

    public ResponseMeta getMeta() {
        return meta;
    }

    @SerializedName("data")
    @Expose
    private List<ResponseItem> data = null;
}
