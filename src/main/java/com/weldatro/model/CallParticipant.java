/*
 * Holds one participant's state in a call: uid, who added them, display name, picture, an attached
 * SurfaceView and six Boolean status flags. The flags start false and the name and picture start
 * empty, so a freshly built or partly filled object reads as not muted, not busy and not
 * connected. Setters accept null, so these defaults hold only until a caller or the JSON
 * overwrites them.
 */
package com.weldatro.model;

import android.view.SurfaceView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallParticipant {

    public Boolean getAudioMuted() {
        return audioMuted;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setAudioMuted(Boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public Boolean getCalledConnected() {
        return calledConnected;
    }

    public void setCalledConnected(Boolean calledConnected) {
        this.calledConnected = calledConnected;
    }

    public void setUserAddedBy(Integer userAddedBy) {
        this.userAddedBy = userAddedBy;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getEndCall() {
        return endCall;
    }

    public void setEndCall(Boolean endCall) {
        this.endCall = endCall;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setReconnecting(Boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public Boolean getReconnecting() {
        return reconnecting;
    }

    public void setUserBusy(Boolean userBusy) {
        this.userBusy = userBusy;
    }

    public Integer getUid() {
        return uid;
    }

    public void setVideoMuted(Boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public Integer getUserAddedBy() {
        return userAddedBy;
    }

    public Boolean getUserBusy() {
        return userBusy;
    }

    public String getUserName() {
        return userName;
    }

    public Boolean getVideoMuted() {
        return videoMuted;
    }

    /**
     * Integer with no default, so getUid returns null until it is set; unboxing that null into an
     * int throws.
     */
    @Expose
    @SerializedName("uid")
    private Integer uid;

    /**
     * Only a setter exists for this Android view; nothing in this class reads it back.
     */
    @Expose
    @SerializedName("surfaceView")
    private SurfaceView surfaceView;

    @Expose
    @SerializedName("userAddedBy")
    private Integer userAddedBy;

    /**
     * The JSON keys for the flags carry an "is" prefix (isReconnecting, isEndCall and so on),
     * while the field and accessor names drop it.
     */
    @Expose
    @SerializedName("isReconnecting")
    private Boolean reconnecting = false;

    @Expose
    @SerializedName("isEndCall")
    private Boolean endCall = false;

    @Expose
    @SerializedName("isCalledConnected")
    private Boolean calledConnected = false;

    @Expose
    @SerializedName("isVideoMuted")
    private Boolean videoMuted = false;

    @Expose
    @SerializedName("isAudioMuted")
    private Boolean audioMuted = false;

    @Expose
    @SerializedName("isUserBusy")
    private Boolean userBusy = false;

    /**
     * These default to empty strings, so display code gets text rather than null for participants
     * whose name or picture is not yet known.
     */
    @Expose
    @SerializedName("userName")
    private String userName = "";

    @Expose
    @SerializedName("profilePic")
    private String profilePic = "";


}
