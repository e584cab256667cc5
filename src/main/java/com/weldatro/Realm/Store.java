/*
 * Describes a store as one Realm-persisted record that Gson fills from JSON, with each field bound
 * to the key named in its @SerializedName. Settings such as the price currency flag, colors and
 * the multiple-selection switch are kept as raw strings. The store's goods live in a RealmList of
 * StoreItem, and any discount sits in one linked Promotion. Every value is reached through a
 * getter and setter pair that adds no checks or conversion.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Store extends RealmObject {

    @Expose
    @SerializedName("storeId")
    private String storeId;

    @Expose
    @SerializedName("name")
    private String name;


    @Expose
    @SerializedName("storeType")
    private String storeType;


    @Expose
    @SerializedName("countries")
    private String countries;

    /**
     * Kept as text exactly as received and never parsed to a boolean here, so callers must
     * interpret the value themselves.
     */
    @Expose
    @SerializedName("isPriceDollars")
    private String isPriceDollars;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("colors")
    private String colors;

    @Expose
    @SerializedName("multipleSelection")
    private String multipleSelection;

    /**
     * The constructor sets this to an empty list, so an instance built in code or parsed from JSON
     * without an "items" key returns an empty list rather than null. setItems can still replace it
     * with null.
     */
    @Expose
    @SerializedName("items")
    private RealmList<StoreItem> items;

    @Expose
    @SerializedName("discountDetails")
    private Promotion discountDetails;


    public Store() {
        items = new RealmList<>();
    }


    public String getName() {
        return name;
    }

    public void setName(String body) {
        this.name = body;
    }


    public RealmList<StoreItem> getItems() {
        return items;
    }

    public void setItems(RealmList<StoreItem> items) {
        this.items = items;
    }

    public String getMultipleSelection() {
        return multipleSelection;
    }

    public void setMultipleSelection(String multipleSelection) {
        this.multipleSelection = multipleSelection;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }




    public String getIsPriceDollars() {
        return isPriceDollars;
    }

    public void setIsPriceDollars(String isPriceDollars) {
        this.isPriceDollars = isPriceDollars;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }



    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Promotion getDiscountDetails() {
        return discountDetails;
    }

    public void setDiscountDetails(Promotion discountDetails) {
        this.discountDetails = discountDetails;
    }


    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
