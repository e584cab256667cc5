// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.k0.n;
import com.google.android.exoplayer2.m0.g_2;

/** Player: the states the listeners are told about. */
public interface i_2 {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player.EventListener. */
    interface a_2 {
        /** onTimelineChanged */
        default void a(f0 timeline, Object manifest, int reason) {}
        /** onTracksChanged */
        default void a(n trackGroups, g_2 trackSelections) {}
        /** onLoadingChanged */
        default void a(boolean isLoading) {}
        /** onPlayerStateChanged */
        default void a(boolean playWhenReady, int playbackState) {}
        default void onRepeatModeChanged(int repeatMode) {}
        /** onShuffleModeEnabledChanged */
        default void b(boolean shuffleModeEnabled) {}
        /** onPlayerError */
        default void a(h_2 error) {}
        /** onPositionDiscontinuity */
        default void a(int reason) {}
        /** onPlaybackParametersChanged */
        default void a(v playbackParameters) {}
        /** onSeekProcessed */
        default void a() {}
    }
}
