/*
 * Read-only Gson model for a name and description pair; both fields come only from JSON, since
 * there are no setters.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedDescription
{
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription()
    {
        return description;
    }

    public String getName()
    {
        return name;
    }
}
