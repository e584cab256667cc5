/*
 * Holds the translatedText string read from a translation JSON reply and exposes it read-only.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslationResult {
    @SerializedName("translatedText")
    @Expose
    private String translatedText;


    public String getTranslatedText()
    {
        return translatedText;
    }
}
