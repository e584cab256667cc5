/*
 * Models one chat conversation as Gson maps it from JSON: ids, name, image and description, the
 * latest ChatMessage2, unread data, timestamps, and status strings such as read_by and exited_by
 * that default to NONE. Two instances are equal when their conversation ids match, so a list
 * lookup finds a conversation by its id alone. position is the only field without Gson
 * annotations.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Conversation {
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * This Integer is the identity used by equals. It must be non-null on the object whose equals
     * is called, or equals throws NullPointerException.
     */
    @SerializedName("conversation_id")
    @Expose
    private Integer conversationId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("friend_id")
    @Expose
    private String friendId;
    @SerializedName("conversation_name")
    @Expose
    private String conversationName;
    @SerializedName("conversation_image")
    @Expose
    private String conversationImage;
    @SerializedName("admin_id")
    @Expose
    private Integer adminId;

    public void setAdminId(Integer adminId) {
        this.adminId = adminId;
    }

    @SerializedName("message_id")
    @Expose
    private Integer messageId;

    /**
     * Nested ChatMessage2 object, which Gson builds from the JSON object under the message key.
     */
    @SerializedName("message")
    @Expose
    private ChatMessage2 message;


   public void setMessage(ChatMessage2 message) {
        this.message = message;
    }



    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("unread_count")
    @Expose
    private Integer unreadCount;
    /**
     * Null when unread_messages is absent, so check for null before iterating.
     */
    @SerializedName("unread_messages")
    @Expose
    private List<String> unreadMessages = null;
    @SerializedName("isSend")
    @Expose
    private String isSend;
    @SerializedName("isTyping")
    @Expose
    private String isTyping;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("media_local")
    @Expose
    private String mediaLocal;
    @SerializedName("media_thumbnail_local")
    @Expose
    private String mediaThumbnailLocal;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("conversation_created_on")
    @Expose
    private String conversationCreatedOn;
    @SerializedName("is_group")
    @Expose
    private String isGroup;
    @SerializedName("cleared_by")
    @Expose
    private String clearedBy;
    @SerializedName("archived_by")
    @Expose
    private String archivedBy;
    /**
     * This field and the four below it default to the literal NONE, so a missing key reads as NONE
     * rather than null.
     */
    @SerializedName("delivered_to")
    @Expose
    private String deliveredTo = "NONE";
    @SerializedName("read_by")
    @Expose
    private String readBy = "NONE";
    @SerializedName("exited_by")
    @Expose
    private String exitedBy = "NONE";
    @SerializedName("deleted_by")
    @Expose
    private String deletedBy = "NONE";
    @SerializedName("sub_admins")
    @Expose
    private String subAdmins = "NONE";
    /**
     * Null when message_keys is absent. ConversationMessage differs here: it starts with an empty
     * list.
     */
    @SerializedName("message_keys")
    @Expose
    private List<MessageKey> messageKeys = null;
    /**
     * Starts false, so a new conversation, or one whose JSON lacks is_selected, is unselected.
     */
    @SerializedName("is_selected")
    @Expose
    private Boolean isSelected = false;
    /**
     * Has no Gson annotations. It starts at 0 and is read and written only through getPosition and
     * setPosition.
     */
    private Integer position = 0;

    public Integer getAdminId() {
        return adminId;
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Conversation() {
    }

    public void setConversationImage(String conversationImage) {
        this.conversationImage = conversationImage;
    }

    /**
     * @return The conversationId
     */
    public Integer getConversationId() {
        return conversationId;
    }

    /**
     * @param conversationId The conversation_id
     */
    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * @param conversationName The conversation_name
     */
    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    /**
     * @return The conversationImage
     */
    public String getConversationImage() {
        return conversationImage;
    }

    /**
     * @param position The position
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setDeletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    /**
     * @return The conversationName
     */
    public String getConversationName() {
        return conversationName;
    }

    public void setExitedBy(String exitedBy) {
        this.exitedBy = exitedBy;
    }

    public String getDeletedBy() {
        return deletedBy;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    /**
     * Equality rests on conversationId alone. The method rejects null and non-Conversation
     * objects, returns true for the same reference, and then compares the two Integer ids, so ids
     * 7 and 7 match even when the names or messages differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null )
            return false;
        if (!(obj instanceof Conversation))
            return false;
        if (obj == this)
            return true;

        // Integer.equals compares values, not references, so two boxed 1000s from separate parses
        // still match; a null id on the other object yields false.
        if(! getConversationId().equals( ((Conversation) obj).getConversationId() ) ){
            return false;
        }
        else{
            return true;
        }
    }

    public String getExitedBy() {
        return exitedBy;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setSubAdmins(String subAdmins) {
        this.subAdmins = subAdmins;
    }



    public Integer getPosition() {
        return position;
    }


    public String getIsGroup() {
        return isGroup;
    }

    public ChatMessage2 getMessage() {
        return message;
    }

    public String getSubAdmins() {
        return subAdmins;
    }
}
