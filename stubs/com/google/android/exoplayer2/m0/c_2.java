// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.m0;

/** DefaultTrackSelector. */
public class c_2 extends e_2 {
    public c_2() {
    }

    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
