/*
 * Pairs an email address with a checked flag stored under the JSON key isChecked; the primitive
 * flag starts false, so new entries are unchecked.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectableEmail {

    @Expose
    @SerializedName("email")
    String email;

    @Expose
    @SerializedName("isChecked")
    boolean isChecked;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }


}
