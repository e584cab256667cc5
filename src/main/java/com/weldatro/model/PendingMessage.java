/*
 * Gson model for a message with a temporary id, a message time, a server-side id under the JSON
 * key _id, a conversation id and a media size.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingMessage
{

    /**
     * tempId has no accessors and messageTime has only a setter, so neither can be read back
     * through this class.
     */
    @SerializedName("tempId")
    @Expose
    private String tempId;
    @SerializedName("message_time")
    @Expose
    private String messageTime;
    /**
     * Primitive int, so it reads 0 rather than null when _id is absent or before setServerId is
     * called.
     */
    @SerializedName("_id")
    @Expose
    private int serverId;
    @SerializedName("conversation_id")
    @Expose
    private String conversationId;
    @SerializedName("mediaSize")
    @Expose
    private String mediaSize;

    public String getConversationId()
    {
        return conversationId;
    }

    public void setServerId(int serverId)
    {
        this.serverId = serverId;
    }

    public void setConversationId(String conversationId)
    {
        this.conversationId = conversationId;
    }

    public String getMediaSize()
    {
        return mediaSize;
    }

    public void setMediaSize(String mediaSize)
    {
        this.mediaSize = mediaSize;
    }

    public int getServerId()
    {
        return serverId;
    }

    public void setMessageTime(String messageTime)
    {
        this.messageTime = messageTime;
    }
}
