/*
 * Gson model of one store: id, name, type, countries, the "is_price_dollars" flag, image, colors,
 * selection mode, creation time, a Coupon discount, highlighted item ids and texts, and its
 * StoreItem list. Most fields are strings with paired accessors; bestValueItemId,
 * mostPurchasedItemId and the two highlight texts have getters only, so their values come from
 * parsed JSON.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Store {

 public String getBestValueItemId() {
  return bestValueItemId;
 }

 @Expose
 @SerializedName("store_id")
 private String storeId;

 @Expose
 @SerializedName("name")
 private String name;

 @Expose
 @SerializedName("store_type")
 private String storeType;

 @Expose
 @SerializedName("countries")
 private String countries;

 /**
  * Held as a string, not a boolean, so checks compare text and a missing key gives null.
  */
 @Expose
 @SerializedName("is_price_dollars")
 private String isPriceDollars;

 @Expose
 @SerializedName("image")
 private String image;

 /**
  * colors and countries are single strings; any list inside them is not split here.
  */
 @Expose
 @SerializedName("colors")
 private String colors;

 @Expose
 @SerializedName("multiple_selection")
 private String multipleSelection;

 /**
  * createdAt has no getter or setter in this class.
  */
 @Expose
 @SerializedName("created_at")
 private String createdAt;

 public Coupon getDiscountDetails() {
  return discountDetails;
 }

 @Expose
 @SerializedName("discountDetails")
 private Coupon discountDetails;

 /**
  * bestValueItemId and mostPurchasedItemId are string ids stored apart from items, and nothing
  * here checks them against that list.
  */
 @Expose
 @SerializedName("best_value_item_id")
 private String bestValueItemId;

 @Expose
 @SerializedName("most_purchased_item_id")
 private String mostPurchasedItemId;

 @Expose
 @SerializedName("most_purchased_text")
 private String mostPurchasedText;

 @Expose
 @SerializedName("best_value_text")
 private String bestValueText;

 /**
  * Starts as an empty list, but setItems can replace it with null or with a caller's list, which
  * is then held directly rather than copied.
  */
 @Expose
 @SerializedName("items")
 private List<StoreItem> items = new ArrayList<StoreItem>();


 public void setDiscountDetails(Coupon discountDetails) {
  this.discountDetails = discountDetails;
 }

 public void setColors(String colors) {
  this.colors = colors;
 }

 public void setItems(List<StoreItem> items) {
  this.items = items;
 }

 public String getBestValueText() {
  return bestValueText;
 }

 public void setCountries(String countries) {
  this.countries = countries;
 }

 public String getColors() {
  return colors;
 }

 public void setImage(String image) {
  this.image = image;
 }

 public String getCountries() {
  return countries;
 }

 public void setIsPriceDollars(String isPriceDollars) {
  this.isPriceDollars = isPriceDollars;
 }

 public void setMultipleSelection(String multipleSelection) {
  this.multipleSelection = multipleSelection;
 }

 public String getImage() {
  return image;
 }

 public void setName(String name) {
  this.name = name;
 }

 public String getIsPriceDollars() {
  return isPriceDollars;
 }

 public void setStoreId(String storeId) {
  this.storeId = storeId;
 }

 public List<StoreItem> getItems() {
  return items;
 }

 public void setStoreType(String storeType) {
  this.storeType = storeType;
 }

 public String getMostPurchasedItemId() {
  return mostPurchasedItemId;
 }

 public String getMostPurchasedText() {
  return mostPurchasedText;
 }

 public String getMultipleSelection() {
  return multipleSelection;
 }

 public String getName() {
  return name;
 }

 public String getStoreId() {
  return storeId;
 }

 public String getStoreType() {
  return storeType;
 }
}
