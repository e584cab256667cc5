/*
 * Holds a user's coin and translation balances as read from JSON. Both have setters, so a balance
 * can be updated in place without a new reply.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletBalance {

    @SerializedName("id")
    @Expose
    private String balanceId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Balances are strings, so arithmetic on them requires the caller to parse them first, and
     * parsing fails on null or non-numeric text.
     */
    @SerializedName("coin_balance")
    @Expose
    private String coinBalance;
    @SerializedName("translation_balance")
    @Expose
    private String translationBalance;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(String coinBalance) {
        this.coinBalance = coinBalance;
    }

    public String getTranslationBalance() {
        return translationBalance;
    }

    public void setTranslationBalance(String translationBalance) {
        this.translationBalance = translationBalance;
    }
}
