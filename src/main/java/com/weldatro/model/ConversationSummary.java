/*
 * Summarises a conversation's metadata as Gson maps it from JSON: name, image, creator, admin and
 * sub-admins, group flag, description and several *_by strings. Unlike Conversation, no field here
 * has a default, so any key missing from the JSON leaves its field null. Only some fields have
 * getters: createdBy, archivedBy, clearedBy and deletedBy have no accessor at all, and adminName
 * can only be set.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationSummary {

   /**
    * No-args constructor that Gson can use to create an instance before it fills the fields.
    */
   public ConversationSummary() {
    }

    /**
     * These Integer ids can be null, so compare them with equals and check for null before
     * unboxing.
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
    @SerializedName("conversation_image")
    @Expose
    private String conversationImage;
    @SerializedName("conversation_name")
    @Expose
    private String conversationName;
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    /**
     * Has a setter but no getter.
     */
    @SerializedName("admin_name")
    @Expose
    private String adminName;
    /**
     * The group flag is kept as a String, so callers compare its text instead of testing a
     * boolean.
     */
    @SerializedName("is_group")
    @Expose
    private String isGroup;
    @SerializedName("archived_by")
    @Expose
    private String archivedBy;
    @SerializedName("cleared_by")
    @Expose
    private String clearedBy;
    @SerializedName("exited_by")
    @Expose
    private String exitedBy;
    @SerializedName("deleted_by")
    @Expose
    private String deletedBy;
    @SerializedName("admin_id")
    @Expose
    private Integer adminId;
    @SerializedName("sub_admins")
    @Expose
    private String subAdmins;
    @SerializedName("description")
    @Expose
    private String description;

    public Integer getAdminId() {
        return adminId;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    /**
     * @return The conversationId
     */
    public Integer getConversationId() {
        return conversationId;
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

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * @return The conversationName
     */
    public String getConversationName() {
        return conversationName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDescription() {
        return description;
    }

    public String getExitedBy() {
        return exitedBy;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public String getSubAdmins() {
        return subAdmins;
    }

    public Integer getUserId() {
        return userId;
    }
}
