/*
 * Wraps a profile response made of an access token, the user's own PojoLoginData, a list of Tag
 * interests and four lists of PojoLoginData entries (babblers, connected, request_received and
 * request_sent). Gson fills it by key, and each getter and setter passes the stored reference
 * through unchanged, with no copying.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoGetProfileData {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    /**
     * userInfo uses the same PojoLoginData type as the entries in the four lists below.
     */
    @SerializedName("user_info")
    @Expose
    private PojoLoginData userInfo;
    /**
     * Each list starts as null and stays null when its key is missing from the JSON, so callers
     * must check for null before iterating. An empty JSON array produces an empty list instead.
     */
    @SerializedName("interests")
    @Expose
    private List<Tag> interests = null;
    @SerializedName("babblers")
    @Expose
    private List<PojoLoginData> babblers = null;
    @SerializedName("connected")
    @Expose
    private List<PojoLoginData> connected = null;
    @SerializedName("request_received")
    @Expose
    private List<PojoLoginData> requestReceived = null;
    @SerializedName("request_sent")
    @Expose
    private List<PojoLoginData> requestSent = null;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public PojoLoginData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(PojoLoginData userInfo) {
        this.userInfo = userInfo;
    }

    public List<Tag> getInterests() {
        return interests;
    }

    public void setInterests(List<Tag> interests) {
        this.interests = interests;
    }

    public List<PojoLoginData> getBabblers() {
        return babblers;
    }

    public void setBabblers(List<PojoLoginData> babblers) {
        this.babblers = babblers;
    }

    public List<PojoLoginData> getConnected() {
        return connected;
    }

    public void setConnected(List<PojoLoginData> connected) {
        this.connected = connected;
    }

    public List<PojoLoginData> getRequestReceived() {
        return requestReceived;
    }

    public void setRequestReceived(List<PojoLoginData> requestReceived) {
        this.requestReceived = requestReceived;
    }

    public List<PojoLoginData> getRequestSent() {
        return requestSent;
    }

    public void setRequestSent(List<PojoLoginData> requestSent) {
        this.requestSent = requestSent;
    }


}
