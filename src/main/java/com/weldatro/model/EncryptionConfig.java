/*
 * Groups an encryption mode index, a key and a channel name as public fields whose JSON keys keep
 * an m prefix; the constructor runs initialize() before returning.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryptionConfig {
    @Expose
    @SerializedName("mEncryptionModeIndex")
    public int encryptionModeIndex;
    @Expose
    @SerializedName("mEncryptionKey")
    public String encryptionKey;
    @Expose
    @SerializedName("mChannelName")
    public String channelName;

    public void initialize() {
    }

    public EncryptionConfig() {
        this.initialize();
    }

}
