/*
 * Gson payload with an access token and a Card2; card starts as a new Card2, and only the card has
 * a getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenData2
{

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("card")
    @Expose
    private Card2 card = new Card2();

    public Card2 getCard()
    {
        return card;
    }
}
