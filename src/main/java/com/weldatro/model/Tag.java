/*
 * Gson model for a tag with a boxed id under tag_id and a text value under tag_value; the value
 * has only a setter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag
{

    @SerializedName("tag_id")
    @Expose
    private Integer tagId;
    @SerializedName("tag_value")
    @Expose
    private String tagValue;

    public Integer getTagId()
    {
        return tagId;
    }

    public void setTagId(Integer tagId)
    {
        this.tagId = tagId;
    }

    public void setTagValue(String tagValue)
    {
        this.tagValue = tagValue;
    }
}
