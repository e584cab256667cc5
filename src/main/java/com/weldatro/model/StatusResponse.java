/*
 * Gson envelope with a message, a boxed status and a CardListResponse payload, where getStatusCode
 * returns the status field.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse
{

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Non-null by default, but an explicit JSON null for data replaces it.
     */
    @SerializedName("data")
    @Expose
    private CardListResponse data = new CardListResponse();

    public CardListResponse getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    public Integer getStatusCode()
    {
        return status;
    }
}
