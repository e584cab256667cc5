/*
 * Envelope whose data starts as a fresh PaymentRecord, so getData is not null when the data key is
 * absent. Its status is a String rather than an Integer.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataWrapper {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private PaymentRecord data = new PaymentRecord();

    public PaymentRecord getData() {
        return data;
    }
}
