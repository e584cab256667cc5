/*
 * Models a purchase record read from JSON: ids for the transaction, user, store, item and
 * discount, a coin amount, gift ids and names, timestamps and a nested NamedDescription. It has
 * getters for only a subset of the fields and no setters.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseTransaction {

    public PurchaseTransaction() {
    }

    public NamedDescription getAdditionalDetails() {
        return additionalDetails;
    }

    public Integer getCoins() {
        return coins;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * The fields from transactionId through name have no accessors in this class.
     */
    @SerializedName("transaction_id")
    @Expose
    private Integer transactionId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("store_id")
    @Expose
    private Integer storeId;
    @SerializedName("store_type")
    @Expose
    private Integer storeType;
    @SerializedName("payment_type")
    @Expose
    private Integer paymentType;
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("discount_id")
    @Expose
    private Integer discountId;
    /**
     * Integer coin count that is null when the key is missing, so unbox it only after a null
     * check.
     */
    @SerializedName("coins")
    @Expose
    private Integer coins;
    @SerializedName("share")
    @Expose
    private Integer share;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The gift data comes as one id and two names under separate keys, and each can be null on its
     * own.
     */
    @SerializedName("gift_user_id")
    @Expose
    private Integer giftUserId;

    public String getGiftFromUserName() {
        return giftFromUserName;
    }

    public Integer getGiftUserId() {
        return giftUserId;
    }

    public String getGiftUserName() {
        return giftUserName;
    }

    @SerializedName("gift_user_name")
    @Expose
    private String giftUserName;

    @SerializedName("gift_from_user_name")
    @Expose
    private String giftFromUserName;
    /**
     * Gson deserializes the additional_details object into a NamedDescription.
     */
    @SerializedName("additional_details")
    @Expose
    private NamedDescription additionalDetails;

    /**
     * @return The storeType
     */
    public Integer getStoreType() {
        return storeType;
    }
}
