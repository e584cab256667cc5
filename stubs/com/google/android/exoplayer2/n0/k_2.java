// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.n0;

/** DefaultBandwidthMeter: nothing to measure with Android's MediaPlayer. */
public class k_2 {
}
