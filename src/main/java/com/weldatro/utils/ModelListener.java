/*
 * Callback handed a ChatFragment once a model has loaded.
 */
package com.weldatro.utils;

import app.chat.ui.ChatFragment;

public interface ModelListener {
    void onModelLoaded(ChatFragment ch);
}
