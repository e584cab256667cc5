/*
 * Local passcode and biometric lock settings for one user, persisted by Realm and mapped to JSON
 * under camelCase keys that differ from the field names, such as isPasscodeEnabled for
 * passcodeEnabled. The strings default to empty and the Integer flags default to 0.
 * lastAppUnlockedTime starts as null until it is set.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class PasscodeSettings extends RealmObject {
    /**
     * A boxed Long, so unboxing the value from getLastAppUnlockedTime before
     * setLastAppUnlockedTime has been called would throw a NullPointerException.
     */
    @SerializedName("lastAppUnlockedTime")
    @Expose
    private Long lastAppUnlockedTime;
    @SerializedName("userID")
    @Expose
    private String userId = "";
    @SerializedName("passCode")
    @Expose
    private String passCode = "";

    /**
     * The four lock flags are Integers, not booleans, and default to 0. This class does not
     * restrict them to 0 and 1.
     */
    @SerializedName("isPasscodeEnabled")
    @Expose
    private Integer passcodeEnabled = 0;

    @SerializedName("isBiometricsEnabled")
    @Expose
    private Integer biometricsEnabled = 0;

    @SerializedName("isWholeAppLocked")
    @Expose
    private Integer wholeAppLocked = 0;

    @SerializedName("isArchivedChatsLocked")
    @Expose
    private Integer archivedChatsLocked = 0;

    /**
     * frequencySelected is an integer code that this class gives no meaning to. Like the flags, it
     * defaults to 0.
     */
    @SerializedName("frequencySelected")
    @Expose
    private Integer frequencySelected = 0;

    public Integer getFrequencySelected() {
        return frequencySelected;
    }

    public void setFrequencySelected(Integer frequencySelected) {
        this.frequencySelected = frequencySelected;
    }

    public void setLastAppUnlockedTime(Long lastAppUnlockedTime) {
        this.lastAppUnlockedTime = lastAppUnlockedTime;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public Integer getArchivedChatsLocked() {
        return archivedChatsLocked;
    }

    public void setArchivedChatsLocked(Integer archivedChatsLocked) {
        this.archivedChatsLocked = archivedChatsLocked;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getBiometricsEnabled() {
        return biometricsEnabled;
    }

    public void setBiometricsEnabled(Integer biometricsEnabled) {
        this.biometricsEnabled = biometricsEnabled;
    }

    public Integer getPasscodeEnabled() {
        return passcodeEnabled;
    }

    public void setPasscodeEnabled(Integer passcodeEnabled) {
        this.passcodeEnabled = passcodeEnabled;
    }

    public Integer getWholeAppLocked() {
        return wholeAppLocked;
    }

    public void setWholeAppLocked(Integer wholeAppLocked) {
        this.wholeAppLocked = wholeAppLocked;
    }

    public Long getLastAppUnlockedTime() {
        return lastAppUnlockedTime;
    }

    public String getPassCode() {
        return passCode;
    }

    public String getUserId() {
        return userId;
    }
}
