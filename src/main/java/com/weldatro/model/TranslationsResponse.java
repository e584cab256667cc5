/*
 * Gson holder for a "translations" array of TranslationResult. The field starts as null, so
 * getTranslations returns null when the key is missing.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslationsResponse {

    @SerializedName("translations")
    @Expose
    private List<TranslationResult> translations = null;

    public List<TranslationResult> getTranslations() {
        return translations;
    }
}
