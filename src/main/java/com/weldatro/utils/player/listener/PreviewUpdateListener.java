/*
 * Callback giving a chosen frame index, its start and stop milliseconds, and a preview height in
 * dp.
 */
package com.weldatro.utils.player.listener;

public interface PreviewUpdateListener {
    void onFrameSelected(int index, int startMs, int stopMs, int previewHeightDp);
}
