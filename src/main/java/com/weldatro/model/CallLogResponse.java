/*
 * Gson envelope for the call-log endpoint: message and status are bound, but only the CallLogData
 * payload has a getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallLogResponse{

 @Expose
 @SerializedName("message")
 private String message;

 @Expose
 @SerializedName("status")
 private Integer status;

 @Expose
 @SerializedName("data")
 private CallLogData data;

 public CallLogData getData(){

  return data;
 }
}
