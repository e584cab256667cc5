/*
 * Gson holder for a "languages" array of LanguageItem. The field starts as null, so getLanguages
 * returns null when the key is absent.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageList {

    @SerializedName("languages")
    @Expose
    private List<LanguageItem> languages = null;

    public List<LanguageItem> getLanguages() {
        return languages;
    }
}
