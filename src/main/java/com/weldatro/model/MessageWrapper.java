/*
 * Gson pair of a numeric user id, under the camelCase key "userID", and a RealmChatMessage; both
 * are settable, and only the message can be read back.
 */
package com.weldatro.model;

import com.weldatro.Realm.RealmChatMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageWrapper {

 @Expose
 @SerializedName("userID")
 int userId;

 public RealmChatMessage getMessage() {
  return message;
 }

 @Expose
 @SerializedName("message")
 RealmChatMessage message;

 public void setUserId(int userId) {
  this.userId = userId;
 }

 public void setMessage(RealmChatMessage message) {
  this.message = message;
 }
}
