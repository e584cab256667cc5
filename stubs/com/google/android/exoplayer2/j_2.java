// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.m0.e_2;

/** ExoPlayerFactory. */
public final class j_2 {
    private j_2() {
    }

    /** newSimpleInstance(renderersFactory, trackSelector, loadControl) */
    public static e0 a(g_2 renderersFactory, e_2 trackSelector, com.google.android.exoplayer2.e_2 loadControl) {
        // The track selector and load control go unused, unlike in ExoPlayer.
        return new e0(renderersFactory.context);
    }

    /** newSimpleInstance(context, trackSelector, loadControl, drmSessionManager, extensionRendererMode) */
    public static e0 a(Context context, e_2 trackSelector, com.google.android.exoplayer2.e_2 loadControl,
                       Object drmSessionManager, int extensionRendererMode) {
        return new e0(context);
    }
}
