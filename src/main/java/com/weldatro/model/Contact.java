/*
 * Describes an address-book contact: id, name, image and two lists, one of InviteItem emails and
 * one of PhoneEntry numbers, filled by Gson or through setters.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Contact {

    public List<InviteItem> getEmailList() {
        return emailList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmailList(List<InviteItem> emailList) {
        this.emailList = emailList;
    }

    public String getId() {
        return id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPhoneNoList(List<PhoneEntry> phoneNoList) {
        this.phoneNoList = phoneNoList;
    }

    /**
     * Both lists start as empty ArrayLists and are package-private. Callers can iterate them
     * without a null check unless a setter or the JSON replaces them with null.
     */
    @Expose
    @SerializedName("emailList")
    List<InviteItem> emailList= new ArrayList<>();

    @Expose
    @SerializedName("phoneNoList")
    List<PhoneEntry> phoneNoList= new ArrayList<>();


    @Expose
    @SerializedName("id")
    private String id;

    public String getImage() {
        return image;
    }

    @Expose
    @SerializedName("image")
    private String image;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @SerializedName("name")
    @Expose
    private String name;

    public List<PhoneEntry> getPhoneNoList() {
        return phoneNoList;
    }

}
