/*
 * Gson envelope holding a message, a boxed status code and a BillingHistory payload under the key
 * data, all read-only through getters.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse
{

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null when the JSON has no status key.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private BillingHistory data;

    public BillingHistory getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    public Integer getStatus()
    {
        return status;
    }

}
