/*
 * Realm-stored record of a featured user, filled through its setters or by Gson from the JSON key
 * named on each field. Its only logic is the null guard in setVerified.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A star (featured) user kept from the server's list, copied from a BabblerProfile.
 */
public class StarUser extends RealmObject {

    /**
     * Primary key, so no two rows can share an id. Saving a user whose id is already stored has to
     * update that row, because a plain insert of a duplicate key fails in Realm.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("fullname")
    private String fullname;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("country")
    private String country;

    /**
     * Primitive int, so a reply without star_level leaves the level at 0.
     */
    @Expose
    @SerializedName("star_level")
    private int starLevel;

    @Expose
    @SerializedName("star_level_image")
    private String starLevelImage;

    /**
     * Primitive int, so the stored flag can never be null, even though setVerified accepts an
     * Integer.
     */
    @Expose
    @SerializedName("verified")
    private int verified;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getStarLevelImage() {
        return starLevelImage;
    }

    public void setStarLevelImage(String starLevelImage) {
        this.starLevelImage = starLevelImage;
    }

    public int getVerified() {
        return verified;
    }

    /**
     * A null flag is kept as 0 (not verified).
     */
    public void setVerified(Integer verified) {
        // Unboxing a null Integer straight into the int field would throw a NullPointerException,
        // hence the explicit test: setVerified(1) stores 1, and setVerified(null) stores 0.
        this.verified = verified == null ? 0 : verified;
    }
}
