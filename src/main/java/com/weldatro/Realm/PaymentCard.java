/*
 * Realm object for one saved card, keyed by id. Each field carries Gson JSON names and plain
 * getters and setters.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A saved payment card of the user, stored from a Card2 and read back into one.
 */
public class PaymentCard extends RealmObject {

    /**
     * Realm requires this id to be unique among stored cards and uses it to look up or update a
     * card.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("brand")
    private String brand;

    /**
     * is_default and is_enabled are kept as strings as the JSON gives them, not as booleans, so
     * callers compare text values.
     */
    @Expose
    @SerializedName("is_default")
    private String defaultCard;

    @Expose
    @SerializedName("is_enabled")
    private String enabled;

    /**
     * Only the last four digits and the brand are held here.
     */
    @Expose
    @SerializedName("last4")
    private String last4;

    /**
     * Serialized under the camel-case key "stripeCardId", unlike the snake-case keys of the other
     * fields.
     */
    @Expose
    @SerializedName("stripeCardId")
    private String stripeCardId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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
