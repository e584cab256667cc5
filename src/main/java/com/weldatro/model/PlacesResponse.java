/*
 * Gson model of a place-search response with attributions, a next page token, results and a
 * status; results stays null if absent, and getResults is the one getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlacesResponse {

 @Expose
 @SerializedName("html_attributions")
 private List<Object> htmlAttributions = null;

 @Expose
 @SerializedName("next_page_token")
 private String nextPageToken;

 @Expose
 @SerializedName("results")
 private List<PlaceResult> results = null;

 @Expose
 @SerializedName("status")
 private String status;

 public List<PlaceResult> getResults(){

  return results;
 }

}
