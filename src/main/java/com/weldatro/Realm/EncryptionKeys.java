package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One member's copy of a conversation key, as stored with the conversation ("message_keys").
 */
public class EncryptionKeys extends RealmObject {

    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * There is no primary key, so Realm accepts several entries with the same user_id. Nothing
     * here prevents duplicates.
     */
    @Expose
    @SerializedName("key")
    private String key;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
