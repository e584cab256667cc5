/*
 * Gson payload with an access token and a store list; stores starts empty, so a response without
 * "stores" returns an empty list.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StoreListResponse {

 @Expose
 @SerializedName("access_token")
 private String accessToken;

 @Expose
 @SerializedName("stores")
 private List<Store> stores = new ArrayList<Store>();

 public List<Store> getStores(){

  return stores;
 }

}
