/*
 * Holds one invite target: a type string, an email and a selection flag, each readable and
 * writable and mapped to JSON by Gson.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteItem {

    /**
     * type and email start as empty strings, so their getters return "" rather than null unless
     * null is set explicitly.
     */
    @SerializedName("type")
    @Expose
    private String type = "";

    @SerializedName("email")
    @Expose
    private String email = "";

    /**
     * A primitive boolean starting at true, so a new item counts as selected, and a JSON null
     * cannot clear it.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected = true;


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }
}
