/*
 * Carries the same fields and JSON keys as UserProfile2, minus "mutual", as its own Realm record
 * type. The fields are package-private and start null because the constructor assigns nothing.
 * getIsVerified and getStarLevel turn a null into 0, and the other getters pass values through
 * unchanged.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserSummary extends RealmObject {

    @Expose
    @SerializedName("id")
    Integer userId;

    @Expose
    @SerializedName("username")
    String username;

    @Expose
    @SerializedName("fullname")
    String fullName;

    @Expose
    @SerializedName("profile_pic")
    String profilePic;

    @Expose
    @SerializedName("is_verified")
    Integer isVerified;

    @Expose
    @SerializedName("country")
    String country;

    @Expose
    @SerializedName("star_level")
    Integer starLevel;

    @Expose
    @SerializedName("star_level_image")
    String starLevelImage;

    /**
     * Assigns nothing, so a summary built in code returns null from getUserId, getUsername and the
     * other object getters until they are set.
     */
    public UserSummary() {

    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * A null isVerified is reported as 0.
     */
    public int getIsVerified() {
        return isVerified != null ? isVerified : 0;
    }

    public void setIsVerified(Integer isVerified) {
        this.isVerified = isVerified;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * A null starLevel is reported as 0.
     */
    public int getStarLevel() {
        return starLevel != null ? starLevel : 0;
    }

    public void setStarLevel(int starLevel) {
        // The int is boxed on store, so this setter never writes null. A value of 0 set here reads
        // back exactly like an unset field, because getStarLevel maps null to 0 as well.
        this.starLevel = starLevel;
    }

    public String getStarLevelImage() {
        return starLevelImage;
    }


    public void setStarLevelImage(String starLevelImage) {
        this.starLevelImage = starLevelImage;
    }
}
