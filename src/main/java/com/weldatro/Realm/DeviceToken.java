package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The push token saved for this device (the migration's "RealmDeviceToken").
 */
public class DeviceToken extends RealmObject {

    @Expose
    @SerializedName("device_token")
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setToken(String token) {
        this.deviceToken = token;
    }
}
