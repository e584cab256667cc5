/*
 * Realm object for one store discount with string fields mapped to JSON keys through Gson
 * annotations. It has no primary key, so Realm does not enforce unique ids, and storing the same
 * promotion twice keeps two rows.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A store's discount details as kept in Realm (the stored form of model.Coupon).
 */
public class Promotion extends RealmObject {

    /**
     * Countries are held as one string, kept in the form the server sends.
     */
    @Expose
    @SerializedName("countries")
    private String countries;

    /**
     * Timestamps stay as strings; nothing here parses them into dates.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * The discount is text too, so callers must parse it before any arithmetic.
     */
    @Expose
    @SerializedName("discount")
    private String discount;

    /**
     * A plain field, not a Realm primary key, so lookups by id are ordinary queries.
     */
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * is_enabled is a string flag, compared as text rather than read as a boolean.
     */
    @Expose
    @SerializedName("is_enabled")
    private String enabled;

    @Expose
    @SerializedName("store_id")
    private String storeId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
