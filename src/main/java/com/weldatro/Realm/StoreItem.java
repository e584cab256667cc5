/*
 * Holds one store item as a Realm object that Gson fills from the camelCase keys named in each
 * @SerializedName. Every field has a public getter and setter pair, and each of them calls a
 * short-named @Override accessor rather than the field, so an override of an accessor is seen by
 * both. No defaults are set, so every field, price included, starts null.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.g2;
import io.realm.internal.RealmObjectProxy;

public class StoreItem extends RealmObject implements g2 {

    @SerializedName("itemId")
    @Expose
    private String itemId;

    @SerializedName("storeId")
    @Expose
    private String storeId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private Double price;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    @SerializedName("description")
    @Expose
    private String description;

    public StoreItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return j();
    }

    public void setDescription(String str) {
        // e(String) stores description and j() reads it back; j(String), by contrast, writes
        // storeId.
        e(str);
    }

    public String getImage() {
        return v();
    }

    public void setImage(String str) {
        x(str);
    }

    public String getItemId() {
        return W();
    }

    public void setItemId(String str) {
        A(str);
    }

    public String getName() {
        return t();
    }

    public void setName(String str) {
        i(str);
    }

    public Double getPrice() {
        return c0();
    }

    public void setPrice(Double d) {
        // price is a boxed Double, so null is kept as null, and unboxing a null price to a
        // primitive double throws NullPointerException.
        a(d);
    }

    public String getQuantity() {
        // quantity is kept as a String; nothing here parses it as a number.
        return e0();
    }

    public void setQuantity(String str) {
        L(str);
    }

    public String getStoreId() {
        return m();
    }

    public void setStoreId(String str) {
        // j(String) writes storeId and m() reads it.
        j(str);
    }

    @Override
    public void a(Double d) {
        this.price = d;
    }

    @Override
    public Double c0() {
        return this.price;
    }

    @Override
    public void A(String str) {
        this.itemId = str;
    }

    @Override
    public String W() {
        return this.itemId;
    }

    @Override
    public void j(String str) {
        this.storeId = str;
    }

    @Override
    public String m() {
        return this.storeId;
    }

    @Override
    public void i(String str) {
        this.name = str;
    }

    @Override
    public String t() {
        return this.name;
    }

    @Override
    public void x(String str) {
        this.image = str;
    }

    @Override
    public String v() {
        return this.image;
    }

    @Override
    public void L(String str) {
        this.quantity = str;
    }

    @Override
    public String e0() {
        return this.quantity;
    }

    @Override
    public void e(String str) {
        this.description = str;
    }

    @Override
    public String j() {
        return this.description;
    }

}
