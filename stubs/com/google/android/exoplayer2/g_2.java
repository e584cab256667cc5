// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2;

import android.content.Context;

/** DefaultRenderersFactory: here it only carries the context the player is made with. */
public class g_2 {
    final Context context;

    public g_2(Context context) {
        this.context = context;
    }
}
