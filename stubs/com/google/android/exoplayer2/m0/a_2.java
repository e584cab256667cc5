// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.m0;

import com.google.android.exoplayer2.n0.k_2;

/** AdaptiveTrackSelection. */
public class a_2 {
    /** AdaptiveTrackSelection.Factory. */
    public static class a_3 {
        public a_3(k_2 bandwidthMeter) {
        }
    }
}
