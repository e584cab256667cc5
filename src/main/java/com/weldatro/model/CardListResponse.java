/*
 * Wraps the list of saved cards. cardList starts as an empty ArrayList, so when the card_list key
 * is absent getCardList returns an empty list instead of null.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CardListResponse {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("card_list")
    @Expose
    private List<Card2> cardList = new ArrayList<>();

    public List<Card2> getCardList() {
        return cardList;
    }
}
