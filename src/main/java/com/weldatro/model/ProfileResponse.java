/*
 * Gson envelope for a profile call exposing the PojoGetProfileData payload and the status; status
 * is an Integer, so it reads null when absent.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse{

 @Expose
 @SerializedName("message")
 private String message;

 @Expose
 @SerializedName("status")
 private Integer status;

 @Expose
 @SerializedName("data")
 private PojoGetProfileData data;

 public PojoGetProfileData getData(){

  return data;
 }


 public Integer getStatus() {
  return status;
 }
}
