/*
 * Pairs a temporary id with an int progress value, serialized through Gson.
 */
package com.weldatro.utils.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgressInfo {
    @SerializedName("tempId")
    @Expose
    public String tempId;
    @SerializedName("progress")
    @Expose
    public int progress;

    public ProgressInfo(String tempId, int calcualtedProgress) {
        this.tempId = tempId;
        this.progress = calcualtedProgress;
    }
}
