/*
 * Describes one saved payment card, mapped from JSON keys and editable through setters. Every
 * field is a String, including the id and the enabled and default flags, so flag checks compare
 * text rather than numbers or booleans.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Card2 {
    @SerializedName("id")
    @Expose
    private String cardId;
    /**
     * is_enabled and is_default hold whatever string the server sends, and a caller testing them
     * must match that exact text.
     */
    @SerializedName("is_enabled")
    @Expose
    private String enabled;
    @SerializedName("is_default")
    @Expose
    private String defaultCard;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("stripe_card_id")
    @Expose
    private String stripeCardId;
    /**
     * last4 and brand have setters like the other mapped fields, so a card object can be built up
     * locally without any JSON.
     */
    @SerializedName("last4")
    @Expose
    private String last4;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(String defaultCard) {
        this.defaultCard = defaultCard;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getStripeCardId() {
        return stripeCardId;
    }

    public void setStripeCardId(String stripeCardId) {
        this.stripeCardId = stripeCardId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
