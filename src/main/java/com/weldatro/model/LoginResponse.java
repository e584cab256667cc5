/*
 * Gson envelope for a login reply: a message, a boxed status and a PojoLoginData payload under
 * data, each exposed only through a getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse
{


    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when the reply carries no data object.
     */
    @SerializedName("data")
    @Expose
    private PojoLoginData data;

    public PojoLoginData getData()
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
