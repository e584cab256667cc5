/*
 * Gson envelope for follow lists: message and status are bound, and only the FollowListData
 * payload has a getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowListResponse {

 @Expose
 @SerializedName("message")
 private String message;

 @Expose
 @SerializedName("status")
 private Integer status;

 @Expose
 @SerializedName("data")
 private FollowListData data;

 public FollowListData getData(){

  return data;
 }
}
