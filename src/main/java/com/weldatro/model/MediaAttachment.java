/*
 * Describes one media item: its extension, MIME type and media type, a local File and a separate
 * video File, a thumbnail link, and a PendingMessage carrying extra data. Fields are set one by
 * one through setters and read back through getters; id can be set but not read.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class MediaAttachment {

    /**
     * Maps the JSON key _id, not id.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    public String getExtension() {
        return extension;
    }

    public void setAdditionalInfo(PendingMessage additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public File getFile() {
        return file;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setThumbnailRefLink(String thumbnailRefLink) {
        this.thumbnailRefLink = thumbnailRefLink;
    }



    public PendingMessage getAdditionalInfo() {
        return additionalInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnailRefLink() {
        return thumbnailRefLink;
    }

    public File getVideoFile() {
        return videoFile;
    }

    @SerializedName("extension")
    @Expose
    private String extension;

    @SerializedName("mimeType")
    @Expose
    private String mimeType;

    @SerializedName("mediaType")
    @Expose
    private String mediaType;

    /**
     * file and videoFile are two independent File references; setting one leaves the other
     * untouched.
     */
    @SerializedName("file")
    @Expose
    private File file;

    @SerializedName("thumbnailRefLink")
    @Expose
    private String thumbnailRefLink;

    @SerializedName("videoFile")
    @Expose
    private File videoFile;

    /**
     * The JSON key pojoAdditionalInfoData differs from the field name additionalInfo. The wire
     * format survives a field rename only if this annotation stays.
     */
    @SerializedName("pojoAdditionalInfoData")
    @Expose
    private PendingMessage additionalInfo;


}
