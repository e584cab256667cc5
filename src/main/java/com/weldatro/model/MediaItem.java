/*
 * Gson model for one media entry, holding an image path, an int media type, a last-modified Date,
 * an optional Bitmap, trim values (start time plus thumb start and end positions), a trimmed path
 * and a video destination.
 */
package com.weldatro.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MediaItem
{

    @SerializedName("trimmedPath")
    @Expose
    String trimmedPath;
    /**
     * The serialized keys keep an m prefix (mStartTime, mThumbStartPosition, mThumbEndPosition)
     * that the Java field names drop, so JSON must use the prefixed keys.
     */
    @SerializedName("mStartTime")
    @Expose
    int startTime;
    @SerializedName("mThumbStartPosition")
    @Expose
    int thumbStartPosition;
    /**
     * Stored under the JSON key type, while the field is named mediaType.
     */
    @SerializedName("type")
    @Expose
    int mediaType;
    @SerializedName("image")
    @Expose
    String image;
    @SerializedName("mThumbEndPosition")
    @Expose
    int thumbEndPosition;
    @SerializedName("lastModDate")
    @Expose
    Date lastModDate;
    /**
     * Starts null, so getBitmap returns null until setBitmap is called.
     */
    @SerializedName("bitmap")
    @Expose
    Bitmap bitmap = null;
    /**
     * Empty string by default; trimmedPath and videoDestination have no accessors in this class.
     */
    @SerializedName("videoDestination")
    @Expose
    String videoDestination = "";

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public void setMediaType(int mediaType)
    {
        this.mediaType = mediaType;
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setLastModDate(Date lastModDate)
    {
        this.lastModDate = lastModDate;
    }

    public void setEnabled(boolean b)
    {}

    public String getImage()
    {
        return image;
    }

    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }

    public Date getLastModDate()
    {
        return lastModDate;
    }

    public void setThumbEndPosition(int thumbEndPosition)
    {
        this.thumbEndPosition = thumbEndPosition;
    }

    public int getMediaType()
    {
        return mediaType;
    }

    public void setThumbStartPosition(int thumbStartPosition)
    {
        this.thumbStartPosition = thumbStartPosition;
    }

    public int getStartTime()
    {
        return startTime;
    }

    public int getThumbEndPosition()
    {
        return thumbEndPosition;
    }

    public int getThumbStartPosition()
    {
        return thumbStartPosition;
    }
}
