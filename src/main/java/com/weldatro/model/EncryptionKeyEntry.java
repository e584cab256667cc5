/*
 * Gson model pairing an integer id with key text, both read-only after parsing; the key string is
 * returned exactly as bound.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptionKeyEntry{

 @Expose
 @SerializedName("id")
 private Integer entryId;

 @Expose
 @SerializedName("key")
 private String entryKey;

 public Integer getEntryId(){

  return entryId;
 }

 public String getEntryKey(){

  return entryKey;
 }


}
