/*
 * Holds one phone entry for a Contact: id, number, email, type and a selected flag.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneEntry {

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * id and email have no accessors.
     */
    @Expose
    @SerializedName("id")
    long id;

    /**
     * The strings default to empty rather than null.
     */
    @Expose
    @SerializedName("mobileNo")
    String mobileNo="";

    @Expose
    @SerializedName("email")
    String email="";

    @Expose
    @SerializedName("type")
    String type="";

    /**
     * Starts true, so a new entry counts as selected until setSelected(false) is called.
     */
    @Expose
    @SerializedName("selected")
    boolean selected=true;

    public String getMobileNo() {
        return mobileNo;
    }

    public String getType() {
        return type;
    }
}
