/*
 * Bundles what is needed to handle one media message: the selected MediaFileInfo, source and
 * destination paths, a key id, the conversation id and a media type. It is a plain holder filled
 * through setters. Its JSON keys, such as pojoSelectedMediaFile and keyID, differ from the field
 * names.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingMediaMessage {

    @SerializedName("pojoSelectedMediaFile")
    @Expose
    private MediaFileInfo selectedMediaFile;

    @SerializedName("srcPath")
    @Expose
    private String srcPath;

    @SerializedName("destPath")
    @Expose
    private String destPath;

    /**
     * keyId is a boxed Integer and stays null until setKeyId is called.
     */
    @SerializedName("keyID")
    @Expose
    private Integer keyId;

    /**
     * Unlike the Integer conversation ids in the other models, this one is a String.
     */
    @SerializedName("conversation_id")
    @Expose
    private String conversationId;

    @SerializedName("mediaType")
    @Expose
    private String mediaType;

    public String getConversationId() {
        return conversationId;
    }

    public void setSelectedMediaFile(MediaFileInfo selectedMediaFile) {
        this.selectedMediaFile = selectedMediaFile;
    }

    public void setKeyId(Integer keyId) {
        this.keyId = keyId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getDestPath() {
        return destPath;
    }

    public void setDestPath(String destPath) {
        this.destPath = destPath;
    }

    public Integer getKeyId() {
        return keyId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public MediaFileInfo getSelectedMediaFile() {
        return selectedMediaFile;
    }

    public String getSrcPath() {
        return srcPath;
    }
}
