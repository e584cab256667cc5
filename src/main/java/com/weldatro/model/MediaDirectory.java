/*
 * Gson model grouping MediaItem entries under a directory name.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MediaDirectory
{

    @SerializedName("directoryName")
    @Expose
    private String directoryName;
    /**
     * Starts as an empty ArrayList, so getMediaList is non-null until setMediaList replaces it; a
     * null passed to the setter is stored as is.
     */
    @SerializedName("mediaList")
    @Expose
    private List<MediaItem> mediaList = new ArrayList<>();

    public String getDirectoryName()
    {
        return directoryName;
    }

    public void setDirectoryName(String directoryName)
    {
        this.directoryName = directoryName;
    }

    public void setMediaList(List<MediaItem> mediaList)
    {
        this.mediaList = mediaList;
    }

    public List<MediaItem> getMediaList()
    {
        return mediaList;
    }
}
