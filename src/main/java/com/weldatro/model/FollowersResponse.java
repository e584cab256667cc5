/*
 * Two-level Gson mapping. The outer object carries status, message and data, but only data has a
 * getter, and the Participant lists sit in the nested Data.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the follower and user list calls.
 */
public class FollowersResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Any of its three keys may be missing from a reply. Its getters then return null, not an
     * empty list, so a caller must check before iterating.
     */
    public static class Data {

        @SerializedName("access_token")
        @Expose
        private String accessToken;
        @SerializedName("followers")
        @Expose
        private List<Participant> followers;
        @SerializedName("users")
        @Expose
        private List<Participant> users;

        public String getAccessToken() {
            return accessToken;
        }

        public List<Participant> getFollowers() {
            return followers;
        }

        public List<Participant> getUsers() {
            return users;
        }
    }
}
