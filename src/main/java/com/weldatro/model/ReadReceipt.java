/*
 * Pairs a message id with a read_by value. Both are Strings that start empty rather than null, and
 * each is read and replaced through its getter and setter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadReceipt {

    @Expose
    @SerializedName("message_id")
    String messageId="";

    @Expose
    @SerializedName("read_by")
    String readBy="";

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getReadBy() {
        return readBy;
    }

    public void setReadBy(String readBy) {
        this.readBy = readBy;
    }



}
