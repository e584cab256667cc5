/*
 * Gson payload holding follow requests, followers and following as PojoLoginData lists, each null
 * when its key is absent; only followRequests has a getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowListData {

 @Expose
 @SerializedName("access_token")
 private String accessToken;

 public List<PojoLoginData> getFollowRequests() {
  return followRequests;
 }

 @Expose
 @SerializedName("follow_requests")
 private List<PojoLoginData> followRequests = null;

 @Expose
 @SerializedName("followers")
 private List<PojoLoginData> followers = null;

 @Expose
 @SerializedName("following")
 private List<PojoLoginData> following = null;


}
