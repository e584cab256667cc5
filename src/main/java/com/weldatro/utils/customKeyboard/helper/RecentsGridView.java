package com.weldatro.utils.customKeyboard.helper;

import android.content.Context;

import com.weldatro.utils.customKeyboard.emoji.Emojicon;

/**
 * The recents page of the emoji keyboard, filled from the RecentEmojiStore.
 */
public class RecentsGridView extends EmojiGridView {

    public RecentsGridView(Context context, Emojicon[] emojis, EmojiconsListener recents, KeyboardHelper popup, boolean useSystemDefault) {
        // The page starts from a copy of the stored recents, newest first.
        super(context, RecentEmojiStore.getInstance(context).toArray(new Emojicon[0]), recents, popup, useSystemDefault);
    }

    /**
     * Puts the emoji first in the recents and shows the updated list.
     */
    public void addRecent(Context context, Emojicon emojicon) {
        RecentEmojiStore store = RecentEmojiStore.getInstance(context);
        store.push(emojicon);
        // With notify off, clear and addAll redraw only once, at the call below; that call turns
        // notify back on.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.addAll(store);
        adapter.notifyDataSetChanged();
    }
}
