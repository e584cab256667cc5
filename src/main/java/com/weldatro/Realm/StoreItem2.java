/*
 * Holds one purchasable item as a Realm record that Gson maps from JSON, with its name,
 * description, price, image and quantity. It also carries a storeId under the same key name that
 * Store uses. A per-item selection flag sits beside the server data and starts as false. Every
 * accessor only reads or writes its field.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class StoreItem2 extends RealmObject {

    @Expose
    @SerializedName("storeId")
    private String storeId;

    @Expose
    @SerializedName("itemId")
    private String itemId;

    @Expose
    @SerializedName("name")
    private String name;


    @Expose
    @SerializedName("description")
    private String description;


    /**
     * This is a boxed Double, so a missing price stays null, and unboxing it for arithmetic would
     * throw a NullPointerException.
     */
    @Expose
    @SerializedName("price")
    private Double price;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("quantity")
    private String quantity;


    @Expose
    @SerializedName("isSelected")
    private Boolean isSelected;


    /**
     * Sets the selection flag before any data arrives, so a new item reads as unselected instead
     * of null. An "isSelected" value in the JSON, when present, overwrites it.
     */
    public StoreItem2() {
        setIsSelected(false);
    }


    public String getName() {
        return name;
    }

    public void setName(String body) {
        this.name = body;
    }


    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
