/*
 * Keeps one process-wide list of recent emojis that is loaded from preferences on first use. push
 * changes only the in-memory list, and nothing reaches storage until save runs. save joins the
 * list with "~" into one string, and load splits it back. The last shown page is a separate int
 * that is written at once.
 */
package com.weldatro.utils.customKeyboard.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldatro.utils.customKeyboard.emoji.Emojicon;

import java.util.ArrayList;

/**
 * The recently used emojis, newest first, and the keyboard page last shown. Both are kept in
 * preferences; the recents are written by save().
 */
public class RecentEmojiStore extends ArrayList<Emojicon> {

    private static final String PREFERENCE_NAME = "emojicon";
    private static final String PREF_RECENTS = "recent_emojis";
    private static final String PREF_PAGE = "recent_page";
    private static final String SEPARATOR = "~";
    /**
     * When a 41st distinct emoji is pushed, the oldest one, at the end of the list, is dropped.
     */
    private static final int MAX_RECENTS = 40;

    private static RecentEmojiStore instance;

    private final Context context;

    private RecentEmojiStore(Context context) {
        // Only the application context is kept, so this long-lived instance holds no activity.
        // That is also why the context passed to getInstance later does not matter.
        this.context = context.getApplicationContext();
        load();
    }

    public static synchronized RecentEmojiStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecentEmojiStore(context);
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public int getLastPage() {
        return getPreferences().getInt(PREF_PAGE, 0);
    }

    public void saveLastPage(int page) {
        getPreferences().edit().putInt(PREF_PAGE, page).apply();
    }

    /**
     * Moves the emoji to the front, dropping the oldest beyond the limit.
     */
    public synchronized void push(Emojicon emojicon) {
        // remove matches through Emojicon.equals, which compares the text, so an emoji never
        // appears twice. For example, pushing B onto [A, B, C] gives [B, A, C].
        remove(emojicon);
        add(0, emojicon);
        while (size() > MAX_RECENTS) {
            remove(size() - 1);
        }
    }

    private void load() {
        String stored = getPreferences().getString(PREF_RECENTS, "");
        if (stored.isEmpty()) {
            return;
        }
        // split takes a regex, and "~" has no special meaning there, so it splits on the literal
        // separator. Empty pieces are skipped.
        for (String emoji : stored.split(SEPARATOR)) {
            if (!emoji.isEmpty()) {
                add(new Emojicon(emoji));
            }
        }
    }

    public synchronized void save() {
        StringBuilder builder = new StringBuilder();
        // The separator goes only between items, so [A, B] is stored as "A~B" and an empty list as
        // "".
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(get(i).getEmoji());
        }
        getPreferences().edit().putString(PREF_RECENTS, builder.toString()).apply();
    }
}
