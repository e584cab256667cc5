/*
 * Gson envelope whose one bound field is "data", returned as a TranslationsResponse.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse2 {

 @Expose
 @SerializedName("data")
 private TranslationsResponse data;

 public TranslationsResponse getData(){

  return data;
 }
}
