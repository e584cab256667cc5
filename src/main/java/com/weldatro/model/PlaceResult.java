/*
 * One place search result mapped from JSON, with geometry, name, vicinity and rating fields, plus
 * a selected flag that callers toggle with setSelected. Only geometry, name, vicinity and the flag
 * have accessors.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceResult {

    @SerializedName("geometry")
    @Expose
    private GeocodeGeometry geometry;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("id")
    @Expose
    private String resultId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("place_id")
    @Expose
    private String placeId;
    @SerializedName("reference")
    @Expose
    private String reference;
    @SerializedName("scope")
    @Expose
    private String scope;
    @SerializedName("vicinity")
    @Expose
    private String vicinity;

    @SerializedName("rating")
    @Expose
    private Double rating;

    @SerializedName("user_ratings_total")
    @Expose
    private Integer userRatingsTotal;

    @SerializedName("isSelected")
    @Expose
    private boolean selected = false;

    public GeocodeGeometry getGeometry() {
        return geometry;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public boolean isSelected() {
        return selected;
    }
}
