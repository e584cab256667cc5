/*
 * Holds one chat conversation as a Realm record that Gson also reads from and writes to JSON, with
 * each field tied to a JSON key by @SerializedName. The conversation id is both Realm's primary
 * key and the only input to equals and hashCode, so two copies with the same positive id compare
 * equal. Several accessors are alternate names for the same field: setName, setTitle and
 * setConversationName all write conversationName, so a write through any one replaces the value
 * the others return. Apart from accessors, the only behavior is the constructor's isArchive
 * default and the id-based equality.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Conversation extends RealmObject implements Serializable {

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    /**
     * Realm keys stored rows by this value, so no two stored conversations can share it. As a
     * primitive int it is 0 until set, and equals treats 0 as having no id.
     */
    @Expose
    @SerializedName("conversation_id")
    @PrimaryKey
    private int conversationId;

    @Expose
    @SerializedName("friend_id")
    private String friendId;

    @Expose
    @SerializedName("conversation_name")
    private String conversationName;

    /**
     * Kept as text rather than a boolean, and nothing in this class interprets it, so callers
     * compare the raw string.
     */
    @Expose
    @SerializedName("is_group")
    private String isGroup;

    @Expose
    @SerializedName("conversation_image")
    private String conversationImage;

    @Expose
    @SerializedName("conversation_created_on")
    private String conversationCreatedOn;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("admin_id")
    private String adminId;

    @Expose
    @SerializedName("sub_admins")
    private String subAdmins;

    @Expose
    @SerializedName("message_id")
    private Integer messageId;

    /**
     * getMessage and getLastMessage read this one field, and setMessage, setLastMessage and
     * setLastChatMessage all write it. Nothing keeps it in step with messageId, which is set
     * separately.
     */
    @Expose
    @SerializedName("message")
    private RealmChatMessage message;

    /**
     * Nullable. setMessageCount also writes here, boxing its int, so an object never given a count
     * returns null from getUnreadCount rather than 0.
     */
    @Expose
    @SerializedName("unread_count")
    private Integer unreadCount;

    /**
     * setUnreadMessages, setUnreadMessageIds and setLabels all replace this single list reference,
     * so whichever runs last decides what getUnreadMessages and getUnreadMessageIds return.
     */
    @Expose
    @SerializedName("unread_messages")
    private RealmList<String> unreadMessages;

    @Expose
    @SerializedName("delivered_to")
    private String deliveredTo;

    @Expose
    @SerializedName("read_by")
    private String readBy;

    @SerializedName("deleted_by")
    @Expose
    private String deletedBy;

    @SerializedName("cleared_by")
    @Expose
    private String clearedBy;

    @SerializedName("exited_by")
    @Expose
    private String exitedBy;

    @SerializedName("archived_by")
    @Expose
    private String archivedBy;

    public Conversation() {
        // isArchive has no field initializer, so this line is what gives a new object 0 instead of
        // null. Gson calls this no-argument constructor before it fills fields, so JSON without
        // "isArchive" also leaves 0.
        isArchive = 0;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationId() {
        return conversationId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setConversationImage(String conversationImage) {
        this.conversationImage = conversationImage;
    }

    public String getConversationImage() {
        return conversationImage;
    }

    /**
     * Writes createdOn ("created_on"), which is separate from conversationCreatedOn
     * ("conversation_created_on") and createdAt ("created_at"). Setting one of the three leaves
     * the other two unchanged.
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getConversationCreatedOn() {
        return conversationCreatedOn;
    }

    public void setConversationCreatedOn(String conversationCreatedOn) {
        this.conversationCreatedOn = conversationCreatedOn;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setSubAdmins(String subAdmins) {
        this.subAdmins = subAdmins;
    }

    public String getSubAdmins() {
        return subAdmins;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessage(RealmChatMessage message) {
        this.message = message;
    }

    public RealmChatMessage getMessage() {
        return message;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadMessages(RealmList<String> unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public RealmList<String> getUnreadMessages() {
        return unreadMessages;
    }

    public void setReadBy(String readBy) {
        this.readBy = readBy;
    }

    public String getReadBy() {
        return readBy;
    }

    public void setDeliveredTo(String deliveredTo) {
        this.deliveredTo = deliveredTo;
    }

    public String getDeliveredTo() {
        return deliveredTo;
    }

    public void setDeletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    public String getDeletedBy() {
        return deletedBy;
    }

    /**
     * getMessageKeys and getEncryptionKeys both return this field. No setter in this class writes
     * it, so it stays null on a constructed object until Gson fills it from "message_keys".
     */
    @Expose
    @SerializedName("message_keys")
    private RealmList<EncryptionKeys> messageKeys;

    /**
     * Written by both setIsArchive and setChatCount. Because the constructor sets 0, it is null
     * only if a caller or the JSON passes null.
     */
    @Expose
    @SerializedName("isArchive")
    private Integer isArchive;

    public RealmList<EncryptionKeys> getMessageKeys() {
        return messageKeys;
    }

    /**
     * A primitive, so it reads false when the key is absent, whereas isSelected below is a Boolean
     * and stays null.
     */
    @Expose
    @SerializedName("isStarted")
    private boolean isStarted;

    @Expose
    @SerializedName("is_selected")
    private Boolean isSelected;

    public Integer getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(Integer isArchive) {
        this.isArchive = isArchive;
    }

    @Expose
    @SerializedName("isSend")
    private String isSend;

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    @Expose
    @SerializedName("isTyping")
    private String isTyping;

    public void setIsTyping(String isTyping) {
        this.isTyping = isTyping;
    }

    // Two conversations are equal only when both have a positive id and the ids match.
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Conversation)) {
            return false;
        }
        // Identity is checked before the id test, so an object with id 0 still equals itself.
        if (obj == this) {
            return true;
        }

        // Ids are compared as decimal strings, which gives the same result as comparing the ints.
        // For example, ids 7 and 7 both become "7" and match, while ids 7 and 0, or 0 and 0 on two
        // separate objects, take the else branch and return false.
        if (this.getConversationId() > 0 && ((Conversation) obj).getConversationId() > 0)
            return String.valueOf(this.getConversationId()).equals(String.valueOf(((Conversation) obj).getConversationId()));
        else
            return false;
    }

    // Matches equals: conversations with the same positive id get the same hash code.
    @Override
    public int hashCode() {
        // Objects with ids of 0 or below may share a hash yet never compare equal unless they are
        // the same instance. This still meets the contract, since unequal objects may share a
        // hash.
        return getConversationId();
    }

    public void setMedia(String mediaPath) {
        this.media = mediaPath;
    }

    @Expose
    @SerializedName("media_local")
    private String mediaLocal;

    @Expose
    @SerializedName("media")
    private String media;

    public void setMediaLocal(String mediaLocal) {
        this.mediaLocal = mediaLocal;
    }

    public String getMediaLocal() {
        return mediaLocal;
    }

    @Expose
    @SerializedName("media_thumbnail_local")
    private String mediaThumbnailLocal;

    public void setMediaThumbnailLocal(String mediaThumbnailLocal) {
        this.mediaThumbnailLocal = mediaThumbnailLocal;
    }

    @Expose
    @SerializedName("created_on")
    private String createdOn;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setClearedBy(String clearedBy) {
        this.clearedBy = clearedBy;
    }

    public String getClearedBy() {
        return clearedBy;
    }

    public void setExitedBy(String exitedBy) {
        this.exitedBy = exitedBy;
    }

    public String getExitedBy() {
        return exitedBy;
    }

    @Expose
    @SerializedName("draft")
    private String draft;

    @Expose
    @SerializedName("locked_by")
    private String lockedBy;

    /**
     * setIsTyping and setTypingStatus do not touch this field, so a caller that records typing
     * time must set it separately.
     */
    @Expose
    @SerializedName("typed_at")
    private String typedAt;

    @Expose
    @SerializedName("last_message_text")
    private String lastMessageText;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("about")
    private String about;

    @Expose
    @SerializedName("last_seen")
    private String lastSeen;

    @Expose
    @SerializedName("request_status")
    private String requestStatus;

    @Expose
    @SerializedName("status")
    private String status;

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getLockedBy() {
        return lockedBy;
    }

    public void setLockedBy(String lockedBy) {
        this.lockedBy = lockedBy;
    }

    public String getTypedAt() {
        return typedAt;
    }

    public void setTypedAt(String typedAt) {
        this.typedAt = typedAt;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    public void setLastMessageText(String lastMessageText) {
        this.lastMessageText = lastMessageText;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns conversationName, the same value as getConversationName and getTitle.
     */
    public String getName() {
        return conversationName;
    }

    public void setName(String name) {
        this.conversationName = name;
    }

    public String getTitle() {
        return conversationName;
    }

    public void setTitle(String title) {
        this.conversationName = title;
    }

    /**
     * getImage and setImage read and write conversationImage, the same field behind
     * getConversationImage and setConversationImage.
     */
    public String getImage() {
        return conversationImage;
    }

    public void setImage(String image) {
        this.conversationImage = image;
    }

    public void setSubtitle(String subtitle) {
        // There is no separate subtitle field; this overwrites description, replacing anything
        // setDescription or Gson's "description" key stored.
        this.description = subtitle;
    }

    /**
     * Same field as getFriendId and setFriendId.
     */
    public String getPartnerId() {
        return friendId;
    }

    public void setPartnerId(String partnerId) {
        this.friendId = partnerId;
    }

    public void setTypingStatus(String typingStatus) {
        // Writes isTyping, the same field setIsTyping writes.
        this.isTyping = typingStatus;
    }

    public RealmChatMessage getLastMessage() {
        return message;
    }

    public void setLastMessage(RealmChatMessage lastMessage) {
        this.message = lastMessage;
    }

    public void setLastChatMessage(RealmChatMessage lastMessage) {
        this.message = lastMessage;
    }

    public void setMessageCount(int messageCount) {
        this.unreadCount = messageCount;
    }

    /** updateConversationCount stars (1) or unstars (0) the chat: the isArchive flag. */
    public void setChatCount(Integer chatCount) {
        // Same field as setIsArchive, so a later call to either one replaces the value.
        this.isArchive = chatCount;
    }

    public void setLabels(RealmList<String> labels) {
        this.unreadMessages = labels;
    }

    public void setUnreadMessageIds(RealmList<String> unreadMessageIds) {
        this.unreadMessages = unreadMessageIds;
    }

    public RealmList<String> getUnreadMessageIds() {
        return unreadMessages;
    }

    public RealmList<EncryptionKeys> getEncryptionKeys() {
        return messageKeys;
    }

}
