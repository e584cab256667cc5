/*
 * Holds one user profile as read from JSON by Gson. Each field is bound to a JSON key through
 * @SerializedName, and @Expose marks it for inclusion when Gson is set to honour only exposed
 * fields. Numeric fields are boxed Integers, so a key missing from the JSON leaves them null. The
 * same type also carries a status and a nested list, so one instance can be a response wrapper
 * whose data entries are further profiles.
 */
package app.viewmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BabblerProfile {

    @SerializedName("username")
    @Expose
    String username;
    @SerializedName("profile_pic")
    @Expose
    String profilePic;
    @SerializedName("country")
    @Expose
    String country;
    @SerializedName("fullname")
    @Expose
    String fullName;
    @SerializedName("id")
    @Expose
    Integer userId;
    @SerializedName("mutual")
    @Expose
    Integer mutualCount;

    @SerializedName("status")
    @Expose
    Integer status;

    /**
     * Nested profiles under the JSON key "data"; this stays null unless the JSON has that key.
     */
    @SerializedName("data")
    @Expose
    ArrayList<BabblerProfile> items;

    @SerializedName("star_level")
    @Expose
    Integer starLevel;

    @SerializedName("star_level_image")
    @Expose
    String starLevelImage;

    @SerializedName("is_verified")
    @Expose
    Integer isVerified;

    public String getCountry() {
        return country;
    }

    /**
     * Takes a primitive int, which is boxed into the Integer field; getIsVerified can still return
     * null if this was never called and the key was absent.
     */
    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFullName() {
        return fullName;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public Integer getIsVerified() {
        return isVerified;
    }

    public void setStarLevelImage(String starLevelImage) {
        this.starLevelImage = starLevelImage;
    }

    public Integer getMutualCount() {
        return mutualCount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ArrayList<BabblerProfile> getItems() {
        return items;
    }

    public String getProfilePic() {
        return profilePic;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException when no star level was read or
     * set.
     */
    public int getStarLevel() {
        return starLevel;
    }

    public String getStarLevelImage() {
        return starLevelImage;
    }

    public String getUsername() {
        return username;
    }
}
