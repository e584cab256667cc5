/*
 * Gson model of a read receipt with message, conversation, user, reader and participant strings;
 * each starts empty, so an omitted key reads as empty text rather than null.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadReceipt2{

 @Expose
 @SerializedName("message_id")
 String messageId = "";

 @Expose
 @SerializedName("conversation_id")
 String conversationId = "";

 @Expose
 @SerializedName("user_id")
 String userId = "";

 @Expose
 @SerializedName("read_by")
 String readBy = "";

 @Expose
 @SerializedName("participants")
 String participants = "";

 public String getConversationId() {
  return this.conversationId;
 }

 public String getMessageId() {
  return this.messageId;
 }

 public String getReadBy() {
  return this.readBy;
 }
}
