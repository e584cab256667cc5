/*
 * One store item as read from JSON, with price, image, description, quantity, colors and a
 * selected flag. Most fields have setters, so an item can also be built or edited locally.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreItem {

    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * price is a Double while quantity is a String, so any arithmetic on quantity requires the
     * caller to parse it first.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * colors is a single string, not a list.
     */
    @SerializedName("colors")
    @Expose
    private String colors;

    /**
     * selected is a boxed Boolean that defaults to false. setSelected accepts null, after which
     * getSelected returns null and unboxing it would throw a NullPointerException.
     */
    @SerializedName("isSelected")
    @Expose
    private Boolean selected = false;

    public String getColors() {
        return colors;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getQuantity() {
        return quantity;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getStoreId() {
        return storeId;
    }
}
