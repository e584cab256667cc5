// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2;

/** Timeline: the app never reads it. */
public class f0 {
}
