/*
 * Envelope of message, status and data around a ConversationData payload. Status and data have
 * getters, and the message text is read in without one.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ConversationData data;

    public ConversationData getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }
}
