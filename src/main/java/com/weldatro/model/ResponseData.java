/*
 * Gson model of the data object inside the API replies. Each field is bound to one JSON key by
 * @SerializedName, and @Expose keeps it for a Gson set up to skip unannotated fields. There are no
 * setters, so the values come only from deserialisation. A key missing from a reply leaves its
 * object field null and its long field 0, so callers check for the keys that their call answers.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatro.Realm.StickerPack;
import java.util.List;

/**
 * The data object of the API replies: each call fills the keys it answers with.
 */
public class ResponseData {

    /**
     * Null unless the reply carries access_token.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("coin_balance")
    @Expose
    private String coinBalance;
    @SerializedName("translation_balance")
    @Expose
    private String translationBalance;
    /**
     * The time fields are primitive longs, so a missing key reads as 0 and cannot be told apart
     * from a real 0. updateRequest below is a boxed Integer, so it does show absence as null.
     */
    @SerializedName("start_date_time")
    @Expose
    private long startDateTime;
    @SerializedName("end_date_time")
    @Expose
    private long endDateTime;
    @SerializedName("start_time")
    @Expose
    private long startTime;
    @SerializedName("end_time")
    @Expose
    private long endTime;
    @SerializedName("show_end_date_time")
    @Expose
    private long showEndDateTime;
    @SerializedName("update_request")
    @Expose
    private Integer updateRequest;
    @SerializedName("chat_message")
    @Expose
    private ChatMessage chatMessage;
    /**
     * Each list field is null, not empty, when its key is missing from the reply.
     */
    @SerializedName("blocked_users")
    @Expose
    private List<UserProfile> blockedUsers;
    @SerializedName("notifications")
    @Expose
    private List<NotificationItem> notifications;
    @SerializedName("questions")
    @Expose
    private List<PojoQuestions> questions;
    @SerializedName("stickers")
    @Expose
    private List<StickerPack> stickers;
    @SerializedName("store_items")
    @Expose
    private List<StoreItem> storeItems;
    @SerializedName("friend_keys")
    @Expose
    private List<MessageKey> friendKeys;
    /**
     * Contact upload: the uploaded contacts that are users.
     */
    @SerializedName("contacts")
    @Expose
    private List<Babbler> contacts;

    public String getAccessToken() {
        return accessToken;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getDetails() {
        return details;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCoinBalance() {
        return coinBalance;
    }

    public String getTranslationBalance() {
        return translationBalance;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getShowEndDateTime() {
        return showEndDateTime;
    }

    public Integer getUpdateRequest() {
        return updateRequest;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    /**
     * The getters return the held references as they are, so a caller that changes a returned list
     * changes this object's list.
     */
    public List<UserProfile> getBlockedUsers() {
        return blockedUsers;
    }

    public List<NotificationItem> getNotifications() {
        return notifications;
    }

    public List<PojoQuestions> getQuestions() {
        return questions;
    }

    public List<StickerPack> getStickers() {
        return stickers;
    }

    public List<StoreItem> getStoreItems() {
        return storeItems;
    }

    public List<MessageKey> getFriendKeys() {
        return friendKeys;
    }

    public List<Babbler> getContacts() {
        return contacts;
    }
}
