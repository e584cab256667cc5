/*
 * The payload of ApiResponse: a tag id, a Tag2 list that is null when the tags key is absent, and
 * an access token with no getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TokenData {

    public Integer getTagId() {
        return tagId;
    }

    public List<Tag2> getTags() {
        return tags;
    }

    @SerializedName("tag_id")
    @Expose
    private Integer tagId;
    @SerializedName("tags")
    @Expose
    private List<Tag2> tags = null;

    @SerializedName("access_token")
    @Expose
    private String accessToken;
}
