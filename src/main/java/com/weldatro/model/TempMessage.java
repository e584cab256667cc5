/*
 * Pairs a conversation id with a piece of message text and defines equality by the conversation id
 * alone. Lookups such as contains or indexOf therefore match on that id and ignore the text.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TempMessage {

    @SerializedName("conversation_id")
    @Expose
    private Integer conversationId;

    @SerializedName("temp_message_text")
    @Expose
    private String tempMessageText;

    public Integer getConversationId() {
        return conversationId;
    }

    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    public void setTempMessageText(String tempMessageText) {
        this.tempMessageText = tempMessageText;
    }

    public String getTempMessageText() {
        return tempMessageText;
    }

    @Override
    public boolean equals(Object obj) {
        // The checks run in order: null, then type, then identity. Because identity is checked
        // before the ids, an instance with a null id still equals itself.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TempMessage)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        // A null conversation id never matches.
        if (getConversationId() != null && getConversationId() > 0){
            // Example: ids 7 and 7 give true whatever the text, while ids 0 and 0, or 7 and null,
            // give false.
            TempMessage msg1 = (TempMessage) obj;
            if (msg1.getConversationId() != null && msg1.getConversationId() > 0){
                return msg1.getConversationId().equals(getConversationId());
            }
        }
        return false;
    }
}
