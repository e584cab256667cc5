/*
 * Wraps the user_names JSON array as a list of strings; the getter returns null when the key is
 * absent.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserNamesResponse {


    @SerializedName("user_names")
    @Expose
    private List<String> userNames = null;


    public List<String> getUserNames() {
        return userNames;
    }


}
