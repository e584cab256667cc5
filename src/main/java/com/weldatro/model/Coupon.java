/*
 * Describes a store coupon: id, store id, title, discount, countries, enabled flag and two
 * timestamps. Every field is a String with its own getter and setter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("store_id")
    private String storeId;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * The discount arrives as text, so any arithmetic needs parsing first and must handle null or
     * non-numeric values.
     */
    @Expose
    @SerializedName("discount")
    private String discount;
    /**
     * The countries arrive as a single String, not a list.
     */
    @Expose
    @SerializedName("countries")
    private String countries;


    /**
     * The JSON key is is_enabled while the accessors are getEnabled and setEnabled. The flag stays
     * a String, so callers compare text instead of a boolean.
     */
    @Expose
    @SerializedName("is_enabled")
    private String enabled;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;


    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    /**
     * Explicit no-args constructor that gives Gson a way to create instances.
     */
    public Coupon() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
