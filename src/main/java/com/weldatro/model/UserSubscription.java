/*
 * Gson model of a user's subscription and balances: coin and translation balances, a star chat
 * count, the subscription id, type and status, an item id, start, end and shown end times, and an
 * update request with its item id.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSubscription
{

    /**
     * userId and translationBalance have no accessors in this class, so they are set only from
     * JSON.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * All counts and ids are boxed Integers that read null when their keys are missing, so callers
     * must check for null before unboxing.
     */
    @SerializedName("coin_balance")
    @Expose
    private Integer coinBalance;

    @SerializedName("translation_balance")
    @Expose
    private Integer translationBalance;

    @SerializedName("star_chat_count")
    @Expose
    private Integer starChatCount;

    @SerializedName("subscription_status")
    @Expose
    private Integer subscriptionStatus;

    @SerializedName("subscription_id")
    @Expose
    private Integer subscriptionId;

    @SerializedName("subscription_type")
    @Expose
    private Integer subscriptionType;

    @SerializedName("item_id")
    @Expose
    private Integer itemId;

    /**
     * The three times are primitive longs, so absent keys read as 0; this class does not fix their
     * unit.
     */
    @SerializedName("start_date_time")
    @Expose
    private long startDateTime;

    @SerializedName("end_date_time")
    @Expose
    private long endDateTime;

    /**
     * showEndDateTime is stored apart from endDateTime and is set and read independently, so
     * updating one leaves the other unchanged.
     */
    @SerializedName("show_end_date_time")
    @Expose
    private long showEndDateTime;

    /**
     * updateRequest and updateItemId travel together under update_request and update_item_id, but
     * the class does not tie their values together.
     */
    @SerializedName("update_request")
    @Expose
    private Integer updateRequest;

    @SerializedName("update_item_id")
    @Expose
    private Integer updateItemId;

    public Integer getCoinBalance()
    {
        return coinBalance;
    }

    public void setEndDateTime(long endDateTime)
    {
        this.endDateTime = endDateTime;
    }

    public void setCoinBalance(Integer coinBalance)
    {
        this.coinBalance = coinBalance;
    }

    public long getEndDateTime()
    {
        return endDateTime;
    }

    public void setShowEndDateTime(long showEndDateTime)
    {
        this.showEndDateTime = showEndDateTime;
    }

    public void setItemId(Integer itemId)
    {
        this.itemId = itemId;
    }

    public Integer getItemId()
    {
        return itemId;
    }

    public void setStartDateTime(long startDateTime)
    {
        this.startDateTime = startDateTime;
    }

    public void setStarChatCount(Integer starChatCount)
    {
        this.starChatCount = starChatCount;
    }

    public long getShowEndDateTime()
    {
        return showEndDateTime;
    }

    public void setSubscriptionId(Integer subscriptionId)
    {
        this.subscriptionId = subscriptionId;
    }

    public Integer getStarChatCount()
    {
        return starChatCount;
    }

    public void setSubscriptionStatus(Integer subscriptionStatus)
    {
        this.subscriptionStatus = subscriptionStatus;
    }

    public long getStartDateTime()
    {
        return startDateTime;
    }

    public void setSubscriptionType(Integer subscriptionType)
    {
        this.subscriptionType = subscriptionType;
    }

    public Integer getSubscriptionId()
    {
        return subscriptionId;
    }

    public void setUpdateItemId(Integer updateItemId)
    {
        this.updateItemId = updateItemId;
    }

    public Integer getSubscriptionStatus()
    {
        return subscriptionStatus;
    }

    public void setUpdateRequest(Integer updateRequest)
    {
        this.updateRequest = updateRequest;
    }

    public Integer getSubscriptionType()
    {
        return subscriptionType;
    }

    public Integer getUpdateItemId()
    {
        return updateItemId;
    }

    public Integer getUpdateRequest()
    {
        return updateRequest;
    }
}
