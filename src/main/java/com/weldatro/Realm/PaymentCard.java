package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A saved payment card of the user, stored from a Card2.
 */
public class PaymentCard extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("brand")
    private String brand;

    @Expose
    @SerializedName("last4")
    private String last4;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("stripeCardId")
    private String stripeCardId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("default_card")
    private String defaultCard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrand() {
        return brand;
    }

    public void t2(String brand) {
        this.brand = brand;
    }

    public String getLast4() {
        return last4;
    }

    public void v2(String last4) {
        this.last4 = last4;
    }

    public String getName() {
        return name;
    }

    public void w2(String name) {
        this.name = name;
    }

    public String getStripeCardId() {
        return stripeCardId;
    }

    public void x2(String stripeCardId) {
        this.stripeCardId = stripeCardId;
    }

    public String getUserId() {
        return userId;
    }

    public void y2(String userId) {
        this.userId = userId;
    }

    public void z2(String defaultCard) {
        this.defaultCard = defaultCard;
    }
}
