/*
 * Keeps a public and a private key string together as a Realm record that Gson maps from
 * "public_key" and "private_key".
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class KeyPair2 extends RealmObject {

    @Expose
    @SerializedName("public_key")
    private String publicKey;

    @Expose
    @SerializedName("private_key")
    private String privateKey;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Both keys start as "", so the getters return empty text rather than null until set or
     * parsed. Gson calls this constructor before filling the keys present in the JSON.
     */
    public KeyPair2() {
        publicKey = "";
        privateKey = "";
    }
}
