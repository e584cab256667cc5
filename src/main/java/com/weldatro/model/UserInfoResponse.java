/*
 * Gson model of the users-info reply: a code and message at the top level, and a nested data
 * object that holds the token and the list of accounts.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldatro.Realm.UserAccount;

import java.util.List;

/**
 * Reply of the users-info call: the accounts asked for and a fresh access token.
 */
public class UserInfoResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested class so that its keys are read from inside the reply's data object. users is null,
     * not empty, when that key is missing.
     */
    public static class Data {

        @SerializedName("access_token")
        @Expose
        private String accessToken;
        @SerializedName("users")
        @Expose
        private List<UserAccount> users;

        public String getAccessToken() {
            return accessToken;
        }

        public List<UserAccount> getUsers() {
            return users;
        }
    }
}
