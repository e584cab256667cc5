// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.k0;

import android.content.Context;
import android.net.Uri;

/** MediaSource: where the player reads the media from. */
public interface f_2 {
    Uri getUri();

    Context getContext();
}
