package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Another user's public key, one row per user (the migration's "RealmAllUsersPublicKey").
 */
public class UserKey extends RealmObject {

    /**
     * Primitive primary key: an object whose id is never set takes key 0, so two such objects
     * share a key.
     */
    @PrimaryKey
    @Expose
    @SerializedName("user_id")
    private int userId;

    @Expose
    @SerializedName("public_key")
    private String publicKey;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * The stored public key; callers read it under this name.
     */
    public String getUserName() {
        return publicKey;
    }
}
