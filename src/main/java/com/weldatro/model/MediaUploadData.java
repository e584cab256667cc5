/*
 * Gson model for one media item queued for a conversation. It holds a key id, a conversation id,
 * the media type, the media and thumbnail as Files and as path strings, reference links for each,
 * a size, a caption, a check string and an attached PendingMessage.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class MediaUploadData
{

    /**
     * Boxed Integer under the JSON key keyID, so getKeyId returns null until the field is set or
     * read from JSON.
     */
    @SerializedName("keyID")
    @Expose
    private Integer keyId;
    /**
     * Stored under conversation_id, the same key PendingMessage uses for its own conversationId.
     */
    @SerializedName("conversation_id")
    @Expose
    private String conversationId;
    @SerializedName("mediaType")
    @Expose
    private String mediaType;
    /**
     * mediaFile and thumbnailFile have setters but no getters here, unlike the path and link
     * fields.
     */
    @SerializedName("mediaFile")
    @Expose
    private File mediaFile;
    @SerializedName("thumbnailFile")
    @Expose
    private File thumbnailFile;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("refLink")
    @Expose
    private String refLink;
    @SerializedName("thumbnailPath")
    @Expose
    private String thumbnailPath;
    @SerializedName("thumbnailRefLink")
    @Expose
    private String thumbnailRefLink;
    /**
     * mediaSize also exists on PendingMessage; the two are separate fields, and setting one does
     * not update the other.
     */
    @SerializedName("mediaSize")
    @Expose
    private String mediaSize;
    /**
     * Distinct from path: this maps to the key file_path and has only a setter.
     */
    @SerializedName("file_path")
    @Expose
    private String filePath;
    @SerializedName("check")
    @Expose
    private String check;
    /**
     * Initialized to a fresh PendingMessage, so getPojoAdditionalInfoData is non-null for new
     * objects. setPojoAdditionalInfoData can still replace it with null, and an explicit JSON null
     * for this key also yields null.
     */
    @SerializedName("pojoAdditionalInfoData")
    @Expose
    private PendingMessage pojoAdditionalInfoData = new PendingMessage();

    public String getCaption()
    {
        return caption;
    }

    public void setPojoAdditionalInfoData(PendingMessage pojoAdditionalInfoData)
    {
        this.pojoAdditionalInfoData = pojoAdditionalInfoData;
    }

    public void setMediaFile(File mediaFile)
    {
        this.mediaFile = mediaFile;
    }

    public void setKeyId(Integer keyId)
    {
        this.keyId = keyId;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public String getCheck()
    {
        return check;
    }

    public void setThumbnailFile(File thumbnailFile)
    {
        this.thumbnailFile = thumbnailFile;
    }

    public void setCheck(String check)
    {
        this.check = check;
    }

    public String getConversationId()
    {
        return conversationId;
    }

    public void setConversationId(String conversationId)
    {
        this.conversationId = conversationId;
    }

    public Integer getKeyId()
    {
        return keyId;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getMediaSize()
    {
        return mediaSize;
    }

    public void setMediaSize(String mediaSize)
    {
        this.mediaSize = mediaSize;
    }

    public String getMediaType()
    {
        return mediaType;
    }

    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public PendingMessage getPojoAdditionalInfoData()
    {
        return pojoAdditionalInfoData;
    }

    public void setRefLink(String refLink)
    {
        this.refLink = refLink;
    }

    public String getRefLink()
    {
        return refLink;
    }

    public void setThumbnailPath(String thumbnailPath)
    {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath()
    {
        return thumbnailPath;
    }

    public void setThumbnailRefLink(String thumbnailRefLink)
    {
        this.thumbnailRefLink = thumbnailRefLink;
    }

    public String getThumbnailRefLink()
    {
        return thumbnailRefLink;
    }
}
