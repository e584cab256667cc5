/*
 * Gson model for a selectable language entry: a language value, a display name and a selection
 * flag read from the JSON key isSelected.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageItem
{

    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Gson uses the implicit no-arg constructor, so this stays false when isSelected is absent.
     */
    @SerializedName("isSelected")
    @Expose
    private boolean selected = false;

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
