/*
 * Single shared store for login state and cached app data, kept in two SharedPreferences files.
 * The first file holds session data and is wiped on logout. The second holds the server address
 * and the first-time translation ids, which survive logout. Each setter writes one key and commits
 * synchronously. Each getter returns a fixed default when the key is absent: null, 0 or false, but
 * true for the sync flag. getSessionManager creates the instance on first use, and construction
 * pushes any stored server to ApiClient.
 */
package com.weldatro.utils;

import android.content.Intent;
import android.content.SharedPreferences;

import app.common.ApiClient;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.view.activity.SplashActivity;

public class SessionManager {

    private static final String PREFER_NAME = "FCLoggedPref";

    private static final String PREFER_NAME1 = "FCLoggedPref1";

    private static final String CONTACT_LIST = "CONTACT_LIST";

    private static final String IS_USER_LOGIN = "IsUserLoggedIn";

    private static final String DAY_OF_WEEK = "DAY_OF_WEEK";

    private static final String KEY_MUTUAL = "KEY_MUTUAL";

    private static final String KEY_NEAR_ME = "KEY_NEAR_ME";

    private static final String KEY_AROUND_WORLD = "KEY_AROUND_WORLD";

    private static final String KEY_MUTUAL_USERS_TIME = "KEY_MUTUAL_USERS_TIME";

    private static final String KEY_NEAR_ME_TIME = "KEY_NEAR_ME_TIME";

    private static final String KEY_AROUND_WORLD_TIME = "KEY_AROUND_WORLD_TIME";

    private static final String KEY_IS_SURVEY_AVAILABLE = "KEY_IS_SURVEY_AVAILABLE";

    private static final String KEY_IS_SYNCED = "synced";

    public static final String KEY_FIRST_TIME_ENABLE_TRANSLATION = "first_time_enable_translation";

    public static final String KEY_FOREGROUND_APP = "foreground_app";

    public static final String KEY_TRANSLATION_STATUS = "translation_status";

    public static final String KEY_BABBLERS = "babblers";

    public static final String KEY_CONNECTED = "connected";

    public static final String KEY_CONVERSATION_ID = "conversation_id";

    public static final String KEY_COUNT = "KEY_COUNT";

    public static final String KEY_CURRENT_TIME = "current_time";

    public static final String KEY_RESTORE_STATUS = "restore_status";

    public static final String KEY_SERVER = "server";

    public static final String KEY_LANGUAGE_LIST = "language_list";

    public static final String KEY_LANGUAGE_CODE = "language_code";

    public static final String KEY_LANGUAGE = "language";


    /**
     * Mode 0 equals Context.MODE_PRIVATE, so both files are private to this app.
     */
    private int PRIVATE_MODE = 0;

    /**
     * Set on the first getSessionManager call and reused by every later call.
     */
    private static SessionManager sessionManager;

    /**
     * Session file, cleared by logoutUser. Field initializers run before the constructor body, so
     * both files are open when it reads the server. MyApplication's context must therefore exist
     * before the first getSessionManager call.
     */
    SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences(PREFER_NAME, PRIVATE_MODE);

    /**
     * One editor per file is shared by every setter; commit blocks until the write reaches disk.
     */
    SharedPreferences.Editor editor = pref.edit();

    /**
     * Second file, never cleared in this class, so its values outlast logout.
     */
    SharedPreferences pref1 = MyApplication.getAppContext().getSharedPreferences(PREFER_NAME1, PRIVATE_MODE);

    SharedPreferences.Editor editor1 = pref1.edit();

    /**
     * A server stored earlier (the "server" setting) is what the app talks to from the start.
     */
    private SessionManager() {
        // getServer is null until a server has been stored, and in that case ApiClient is not
        // touched here.
        if (getServer() != null) {
            ApiClient.setServer(getServer());
        }
    }

    public static SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager();
        }
        return sessionManager;
    }

    /**
     * The login flag stays true until logoutUser clears the session file.
     */
    public void createUserLoginSession() {
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.commit();
    }

    public boolean checkLogin() {
        return isUserLoggedIn();
    }

    public void logoutUser() {
        // These two keys are blanked and committed first. editor.clear then removes every key in
        // the session file, these two and the login flag included.
        setConnected("");
        setBabblers("");
        // clear affects only the first file; the server and translation ids in the second file
        // remain.
        editor.clear();
        editor.commit();
        Intent i = new Intent(MyApplication.getAppContext(), SplashActivity.class);
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK drops
        // the existing back stack, so SplashActivity is left as the only screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getAppContext().startActivity(i);
    }

    public boolean isUserLoggedIn() {
        // False both when the flag was never written and after logout cleared it.
        return pref.getBoolean(IS_USER_LOGIN, false);
    }

    /**
     * The language list, language and language code are stored as plain strings and read back as
     * null until first set.
     */
    public void setLanguageList(String languageList) {
        editor.putString(KEY_LANGUAGE_LIST, languageList);
        editor.commit();
    }

    public String getLanguageList() {
        return pref.getString(KEY_LANGUAGE_LIST, null);
    }

    public void setLanguage(String language) {
        editor.putString(KEY_LANGUAGE, language);
        editor.commit();
    }

    public String getLanguage() {
        return pref.getString(KEY_LANGUAGE, null);
    }

    public void setLanguageCode(String languageCode) {
        editor.putString(KEY_LANGUAGE_CODE, languageCode);
        editor.commit();
    }

    public String getLanguageCode() {
        return pref.getString(KEY_LANGUAGE_CODE, null);
    }

    public void setTranslationStatusList(String status) {
        editor.putString(KEY_TRANSLATION_STATUS, status);
        editor.commit();
    }

    public String getTranslationStatusList() {
        return pref.getString(KEY_TRANSLATION_STATUS, null);
    }

    /**
     * Unlike the translation status key, this one lives in the second file, so it persists past
     * logout.
     */
    public void setFirstTimeEnableTranslationIds(String ids) {
        editor1.putString(KEY_FIRST_TIME_ENABLE_TRANSLATION, ids);
        editor1.commit();
    }

    public String getFirstTimeEnableTranslationIds() {
        return pref1.getString(KEY_FIRST_TIME_ENABLE_TRANSLATION, null);
    }

    public void setContactList(String contactList) {
        editor.putString(CONTACT_LIST, contactList);
        editor.commit();
    }

    public String getContactList() {
        return pref.getString(CONTACT_LIST, null);
    }

    public void setBabblers(String list) {
        editor.putString(KEY_BABBLERS, list);
        editor.commit();
    }

    public String getBabblers() {
        return pref.getString(KEY_BABBLERS, null);
    }

    public void setConnected(String connected) {
        editor.putString(KEY_CONNECTED, connected);
        editor.commit();
    }

    public String getConnected() {
        return pref.getString(KEY_CONNECTED, null);
    }

    public void setConversationId(String conversationId) {
        editor.putString(KEY_CONVERSATION_ID, conversationId);
        editor.commit();
    }

    public String getConversationId() {
        return pref.getString(KEY_CONVERSATION_ID, null);
    }

    /**
     * Read back as 0 when never set or after logout.
     */
    public void setCount(int count) {
        editor.putInt(KEY_COUNT, count);
        editor.commit();
    }

    public int getCount() {
        return pref.getInt(KEY_COUNT, 0);
    }

    public void setCurrentTime(String time) {
        editor.putString(KEY_CURRENT_TIME, time);
        editor.commit();
    }

    public String getCurrentTime() {
        return pref.getString(KEY_CURRENT_TIME, null);
    }

    /**
     * Kept in the second file, so the server survives logout. The app's REST services use it at
     * once; the socket when the app next starts.
     */
    public void setServer(String server) {
        editor1.putString(KEY_SERVER, server);
        editor1.commit();
        ApiClient.setServer(server);
    }

    /**
     * Null until setServer has been called at least once.
     */
    public String getServer() {
        return pref1.getString(KEY_SERVER, null);
    }

    public void setDayOfWeek(int dayOfWeek) {
        editor.putInt(DAY_OF_WEEK, dayOfWeek);
        editor.commit();
    }

    /**
     * Reads the same DAY_OF_WEEK key that setDayOfWeek writes; 0 when unset.
     */
    public int getDaysOfWeek() {
        return pref.getInt(DAY_OF_WEEK, 0);
    }

    /**
     * The boxed argument is unboxed for putBoolean, so passing null throws NullPointerException.
     * The same holds for the other Boolean setters.
     */
    public void setIsAroundWorldHit(Boolean bool) {
        editor.putBoolean(KEY_AROUND_WORLD, bool);
        editor.commit();
    }

    public boolean isAroundWorldHit() {
        return pref.getBoolean(KEY_AROUND_WORLD, false);
    }

    public void setIsNearMeHit(Boolean bool) {
        editor.putBoolean(KEY_NEAR_ME, bool);
        editor.commit();
    }

    public boolean isNearMeHit() {
        return pref.getBoolean(KEY_NEAR_ME, false);
    }

    public void setIsMutualHit(Boolean bool) {
        editor.putBoolean(KEY_MUTUAL, bool);
        editor.commit();
    }

    public boolean isMutualHit() {
        return pref.getBoolean(KEY_MUTUAL, false);
    }

    public void setIsSynced(Boolean synced) {
        editor.putBoolean(KEY_IS_SYNCED, synced);
        editor.commit();
    }

    public boolean isSynced() {
        // Defaults to true, unlike the other flags, so a fresh or cleared session counts as synced
        // until setIsSynced(false) is stored.
        return pref.getBoolean(KEY_IS_SYNCED, true);
    }

    public void setIsSurveyEnable(Boolean bool) {
        editor.putBoolean(KEY_IS_SURVEY_AVAILABLE, bool);
        editor.commit();
    }

    public boolean isSSurveyAvailable() {
        return pref.getBoolean(KEY_IS_SURVEY_AVAILABLE, false);
    }

    /**
     * Each time getter reads the key its setter writes even where the names differ. For example,
     * setNearYouApiTime writes KEY_NEAR_ME_TIME, which getNearMeTime reads. All of them return 0
     * when unset.
     */
    public long getAroundWorldTime() {
        return pref.getLong(KEY_AROUND_WORLD_TIME, 0);
    }

    public void setBabblersAroundWorldTime(long mTime) {
        editor.putLong(KEY_AROUND_WORLD_TIME, mTime);
        editor.commit();
    }

    public long getNearMeTime() {
        return pref.getLong(KEY_NEAR_ME_TIME, 0);
    }

    public void setNearYouApiTime(long mTime) {
        editor.putLong(KEY_NEAR_ME_TIME, mTime);
        editor.commit();
    }

    public long getMutuaUserTime() {
        return pref.getLong(KEY_MUTUAL_USERS_TIME, 0);
    }

    public void setMutualUsersTime(long mTime) {
        editor.putLong(KEY_MUTUAL_USERS_TIME, mTime);
        editor.commit();
    }

    /**
     * The foreground and restore flags live in the session file, so logout resets both to false.
     */
    public void postForeground(boolean bool) {
        editor.putBoolean(KEY_FOREGROUND_APP, bool);
        editor.commit();
    }

    public boolean getForeground() {
        return pref.getBoolean(KEY_FOREGROUND_APP, false);
    }

    public void postRestoreStatus(boolean bool) {
        editor.putBoolean(KEY_RESTORE_STATUS, bool);
        editor.commit();
    }

    public boolean getRestoreStatus() {
        return pref.getBoolean(KEY_RESTORE_STATUS, false);
    }
}
