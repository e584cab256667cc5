// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.m0;

/** TrackSelectionArray: the app never reads it. */
public class g_2 {
}
