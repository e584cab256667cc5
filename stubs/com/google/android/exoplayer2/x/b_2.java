// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.x;

/** video.VideoListener. */
public interface b_2 {
    /** onVideoSizeChanged */
    default void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
    /** onRenderedFirstFrame */
    default void b() {}
}
