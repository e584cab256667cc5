// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2;

/** ExoPlaybackException: a playback failure handed to the listeners. */
public class h_2 extends Exception {
    public h_2(String message) {
        super(message);
    }
}
