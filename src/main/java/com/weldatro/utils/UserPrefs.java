package com.weldatro.utils;

import android.content.SharedPreferences;

import com.weldatro.MyApplication.MyApplication;

/**
 * Remembers the id of the last user who logged in on this device, in its own preference file so a
 * logout does not clear it.
 */
public class UserPrefs {

    private static final String PREFER_NAME = "UserIdPref";
    private static final String KEY_USER_ID = "user_id";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The file is opened when a UserPrefs is created, so the
     * application context must already exist.
     */
    private final SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences(PREFER_NAME, 0);

    public String getUserId() {
        // Returns null if no id was ever saved, or after clearUserId.
        return pref.getString(KEY_USER_ID, null);
    }

    public void saveUserId(String userId) {
        // apply() writes to disk later, but reads made right after it already see the new value.
        pref.edit().putString(KEY_USER_ID, userId).apply();
    }

    public void clearUserId() {
        pref.edit().remove(KEY_USER_ID).apply();
    }
}
