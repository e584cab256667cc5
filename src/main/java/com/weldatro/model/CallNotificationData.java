/*
 * Gson model for call event data. It covers who sent and received it; the conversation with its
 * name, image and creation time; call ids and call type; who accepted, rejected, missed, left, was
 * added or was busy; plus duration and participant ids. Every field is a String, including flags
 * such as is_group and is_missed, so callers compare text rather than booleans or numbers. Each
 * field has a setter or a getter, and several have only one of the two.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallNotificationData
{

    @SerializedName("sender_id")
    @Expose
    private String senderId;

    /**
     * is_group and is_group_call are separate keys backed by separate fields; isGroup has a
     * getter, while isGroupCall can only be set.
     */
    @SerializedName("is_group")
    @Expose
    private String isGroup;

    @SerializedName("conversation_id")
    @Expose
    private String conversationId;

    /**
     * type and call_type are distinct: type has only a setter, while getCallType reads call_type.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("call_type")
    @Expose
    private String callType;

    @SerializedName("receiver_id")
    @Expose
    private String receiverId;

    @SerializedName("conversation_name")
    @Expose
    private String conversationName;

    @SerializedName("conversation_image")
    @Expose
    private String conversationImage;

    @SerializedName("conversation_created_on")
    @Expose
    private String conversationCreatedOn;

    @SerializedName("created_by")
    @Expose
    private String createdBy;

    @SerializedName("sender_name")
    @Expose
    private String senderName;

    /**
     * agoraCallId and callId are separate identifiers under agora_call_id and call_id, and each
     * has its own getter and setter.
     */
    @SerializedName("agora_call_id")
    @Expose
    private String agoraCallId;

    @SerializedName("call_id")
    @Expose
    private String callId;

    @SerializedName("rejected_by")
    @Expose
    private String rejectedBy;

    /**
     * acceptedBy, missedBy, callDuration, createdBy and conversationCreatedOn can be set but have
     * no getter, so within this class they are only written.
     */
    @SerializedName("accepted_by")
    @Expose
    private String acceptedBy;

    /**
     * isMissed is a String, so a check must compare its text; null means the key was absent or the
     * field was never set.
     */
    @SerializedName("is_missed")
    @Expose
    private String isMissed;

    @SerializedName("call_leave_by")
    @Expose
    private String callLeaveBy;

    /**
     * addedUserId and userAddedBy map to added_user_id and user_added_by; the names differ only in
     * word order, so pair them by key, not by name.
     */
    @SerializedName("added_user_id")
    @Expose
    private String addedUserId;

    @SerializedName("user_added_by")
    @Expose
    private String userAddedBy;

    @SerializedName("call_duration")
    @Expose
    private String callDuration;

    @SerializedName("busy_user_id")
    @Expose
    private String busyUserId;

    /**
     * missedBy and busyUserId are separate: busy_user_id is readable through getBusyUserId, while
     * missed_by is not readable.
     */
    @SerializedName("missed_by")
    @Expose
    private String missedBy;

    @SerializedName("is_group_call")
    @Expose
    private String isGroupCall;

    /**
     * Held as a single String rather than a list, and this class does not parse it.
     */
    @SerializedName("participants_ids")
    @Expose
    private String participantsIds;

    public String getAddedUserId()
    {
        return addedUserId;
    }

    public void setAcceptedBy(String acceptedBy)
    {
        this.acceptedBy = acceptedBy;
    }

    public String getAgoraCallId()
    {
        return agoraCallId;
    }

    public void setAddedUserId(String addedUserId)
    {
        this.addedUserId = addedUserId;
    }

    public String getBusyUserId()
    {
        return busyUserId;
    }

    public void setAgoraCallId(String agoraCallId)
    {
        this.agoraCallId = agoraCallId;
    }

    public String getCallId()
    {
        return callId;
    }

    public void setBusyUserId(String busyUserId)
    {
        this.busyUserId = busyUserId;
    }

    public String getCallLeaveBy()
    {
        return callLeaveBy;
    }

    public void setCallDuration(String callDuration)
    {
        this.callDuration = callDuration;
    }

    public String getCallType()
    {
        return callType;
    }

    public void setCallId(String callId)
    {
        this.callId = callId;
    }

    public String getConversationId()
    {
        return conversationId;
    }

    public void setCallLeaveBy(String callLeaveBy)
    {
        this.callLeaveBy = callLeaveBy;
    }

    public String getConversationImage()
    {
        return conversationImage;
    }

    public void setCallType(String callType)
    {
        this.callType = callType;
    }

    public String getConversationName()
    {
        return conversationName;
    }

    public void setConversationCreatedOn(String conversationCreatedOn)
    {
        this.conversationCreatedOn = conversationCreatedOn;
    }

    public String getIsGroup()
    {
        return isGroup;
    }

    public void setConversationId(String conversationId)
    {
        this.conversationId = conversationId;
    }

    public String getIsMissed()
    {
        return isMissed;
    }

    public void setConversationImage(String conversationImage)
    {
        this.conversationImage = conversationImage;
    }

    public String getReceiverId()
    {
        return receiverId;
    }

    public void setConversationName(String conversationName)
    {
        this.conversationName = conversationName;
    }

    public String getRejectedBy()
    {
        return rejectedBy;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public String getSenderId()
    {
        return senderId;
    }

    public void setIsGroup(String isGroup)
    {
        this.isGroup = isGroup;
    }

    public String getSenderName()
    {
        return senderName;
    }

    public void setIsGroupCall(String isGroupCall)
    {
        this.isGroupCall = isGroupCall;
    }

    public String getUserAddedBy()
    {
        return userAddedBy;
    }

    public void setIsMissed(String isMissed)
    {
        this.isMissed = isMissed;
    }

    public void setMissedBy(String missedBy)
    {
        this.missedBy = missedBy;
    }

    public void setParticipantsIds(String participantsIds)
    {
        this.participantsIds = participantsIds;
    }

    public void setReceiverId(String receiverId)
    {
        this.receiverId = receiverId;
    }

    public void setRejectedBy(String rejectedBy)
    {
        this.rejectedBy = rejectedBy;
    }

    public void setSenderId(String senderId)
    {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName)
    {
        this.senderName = senderName;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUserAddedBy(String userAddedBy)
    {
        this.userAddedBy = userAddedBy;
    }
}
