/*
 * Gson wrapper whose only mapped key is "data", a LanguageList. getData returns null when the
 * reply lacks that key.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguagesResponse {

    @SerializedName("data")
    @Expose
    private LanguageList data;

    public LanguageList getData() {
        return data;
    }
}
