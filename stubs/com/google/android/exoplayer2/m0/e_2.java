// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.m0;

/** TrackSelector: Android's MediaPlayer selects the tracks itself. */
public abstract class e_2 {
}
