/*
 * Reports new video dimensions together with the pixel width-to-height ratio.
 */
package com.weldatro.utils.player.listener;

public interface VideoSizeListener {
    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
}
