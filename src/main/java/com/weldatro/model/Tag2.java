/*
 * Gson model of a tag with an Integer id, text value and two boolean flags bound to the camelCase
 * keys "isSelected" and "isUpload"; both flags are primitives starting false, so they are never
 * null, and all four fields have getters and setters.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag2 {

 @Expose
 @SerializedName("tag_id")
 private Integer tagId;

 @Expose
 @SerializedName("tag_value")
 private String tagValue;

 @Expose
 @SerializedName("isSelected")
 private boolean selected = false;

 @Expose
 @SerializedName("isUpload")
 private boolean upload = false;

 public Integer getTagId() {
  return tagId;
 }

 public void setTagId(Integer tagId) {
  this.tagId = tagId;
 }

 public void setTagValue(String tagValue) {
  this.tagValue = tagValue;
 }

 public void setSelected(boolean selected) {
  this.selected = selected;
 }

 public String getTagValue() {
  return tagValue;
 }

 public void setUpload(boolean upload) {
  this.upload = upload;
 }

 public boolean isSelected() {
  return selected;
 }

 public boolean isUpload() {
  return upload;
 }
}
