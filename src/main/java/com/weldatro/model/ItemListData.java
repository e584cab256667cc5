/*
 * Gson wrapper for a "data" array of ReadReceipt2. The initial empty list stays in place when the
 * key is absent, so getData then returns an empty list, not null.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemListData {

    @SerializedName("data")
    @Expose
    private List<ReadReceipt2> data = new ArrayList<>();

    public List<ReadReceipt2> getData() {
        return data;
    }
}
