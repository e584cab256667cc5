/*
 * Gson envelope with a message, a status and a TokenData2 payload; only the payload has a getter,
 * which returns null when data is absent.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse
{

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private TokenData2 data;

    public TokenData2 getData()
    {
        return data;
    }
}
