/*
 * Holds an org.json message object and a participants array, which are set and read through plain
 * accessors. The fields are package-private, so code in this package can also read or replace them
 * directly.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParticipantsPayload {

    @SerializedName("jsonObjectMessage")
    @Expose
    JSONObject jsonObject;
    @SerializedName("participants")
    @Expose
    JSONArray participants;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setParticipants(JSONArray participants) {
        this.participants = participants;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONArray getParticipants() {
        return participants;
    }
}
