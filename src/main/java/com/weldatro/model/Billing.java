/*
 * One billing record as read from JSON. Only the amount, coin count, name, datetime and card and
 * receipt details have getters. Every value is boxed or a string, so any key missing from the
 * reply reads back as null.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Billing {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Amount arrives as a boxed Double, and an absent key leaves it null, so unboxing it without a
     * check would throw a NullPointerException.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("card_id")
    @Expose
    private Integer cardId;
    @SerializedName("item_id")
    @Expose
    private Integer itemId;
    @SerializedName("coins_count")
    @Expose
    private Integer coinsCount;
    @SerializedName("stripe_charge_id")
    @Expose
    private String stripeChargeId;
    @SerializedName("stripe_receipt_url")
    @Expose
    private String stripeReceiptUrl;
    @SerializedName("stripe_card_last4")
    @Expose
    private String stripeCardLast4;
    @SerializedName("stripe_card_brand")
    @Expose
    private String stripeCardBrand;
    /**
     * The datetime fields stay as the raw strings sent. Nothing here parses them, so any date
     * handling is left to the caller.
     */
    @SerializedName("billing_datetime")
    @Expose
    private String billingDatetime;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

    public Double getAmount() {
        return amount;
    }

    public String getBillingDatetime() {
        return billingDatetime;
    }

    public Integer getCoinsCount() {
        return coinsCount;
    }

    public String getName() {
        return name;
    }

    public String getStripeCardBrand() {
        return stripeCardBrand;
    }

    public String getStripeCardLast4() {
        return stripeCardLast4;
    }

    public String getStripeReceiptUrl() {
        return stripeReceiptUrl;
    }
}
