/*
 * Gson model describing one chosen media file: the file and its path, an optional caption, and a
 * thumbnail given both as a path string and as a File.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class MediaFileInfo
{

    @SerializedName("finalFile")
    @Expose
    private File finalFile;
    @SerializedName("filePath")
    @Expose
    private String filePath;
    @SerializedName("caption")
    @Expose
    private String caption;
    /**
     * The JSON key is the lowercase videothumbnail, so payloads must use that exact spelling.
     */
    @SerializedName("videothumbnail")
    @Expose
    private String videoThumbnail;
    @SerializedName("videothumbnailFile")
    @Expose
    private File videoThumbnailFile;

    /**
     * Caption has a getter but no setter, so it is filled only from JSON.
     */
    public String getCaption()
    {
        return caption;
    }

    public void setFinalFile(File finalFile)
    {
        this.finalFile = finalFile;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public void setVideoThumbnailFile(File videoThumbnailFile)
    {
        this.videoThumbnailFile = videoThumbnailFile;
    }

    public void setVideoThumbnail(String videoThumbnail)
    {
        this.videoThumbnail = videoThumbnail;
    }

    public File getFinalFile()
    {
        return finalFile;
    }

    public String getVideoThumbnail()
    {
        return videoThumbnail;
    }

    public File getVideoThumbnailFile()
    {
        return videoThumbnailFile;
    }
}
