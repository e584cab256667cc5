package com.weldatro.utils.customKeyboard.helper;

import android.content.Context;

import com.weldatro.utils.customKeyboard.emoji.Emojicon;

/**
 * Told about every emoji tapped on the keyboard, so it can be added to the recents.
 */
public interface EmojiconsListener {
    /**
     * Called after the keyboard's click listener, with the context of the tapped cell.
     */
    void onEmojiconClicked(Context context, Emojicon emojicon);
}
