/*
 * Gson envelope whose "data" object defaults to an empty ItemListData. When the key is absent,
 * getData().getData() therefore returns an empty list rather than throwing.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ItemListData data = new ItemListData();

    public ItemListData getData() {
        return data;
    }
}
