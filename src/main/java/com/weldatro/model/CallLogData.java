/*
 * Gson target for a call-log payload: an access token plus call and missed-call records, each
 * grouped as a list of lists of CallRecord, with getters for all but participants.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CallLogData{

 @Expose
 @SerializedName("access_token")
 private String accessToken;

 @Expose
 @SerializedName("call_log")
 private List<List<CallRecord>> callLog = new ArrayList<List<CallRecord>>();

 @Expose
 @SerializedName("missed_calls")
 private List<List<CallRecord>> missedCalls = new ArrayList<List<CallRecord>>();

 @Expose
 @SerializedName("participants")
 private List<Object> participants = new ArrayList<Object>();

 public String getAccessToken() {
  return this.accessToken;
 }

 public List<List<CallRecord>> getCallLog() {
  return this.callLog;
 }

 public List<List<CallRecord>> getMissedCalls() {
  return this.missedCalls;
 }
}
