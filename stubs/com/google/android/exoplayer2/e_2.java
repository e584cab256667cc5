// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2;

/** DefaultLoadControl: buffering is left to Android's MediaPlayer. */
public class e_2 {
}
