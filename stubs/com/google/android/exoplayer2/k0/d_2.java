// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.k0;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.i0.c_2;
import com.google.android.exoplayer2.n0.m;

/** ExtractorMediaSource: a media uri read through the data source factory's context. */
public class d_2 implements f_2 {
    private final Uri uri;
    private final Context context;

    d_2(Uri uri, Context context) {
        this.uri = uri;
        this.context = context;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** ExtractorMediaSource.Factory. */
    public static class b_2 {
        private final m dataSourceFactory;

        public b_2(m dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** setExtractorsFactory */
        public b_2 a(c_2 extractorsFactory) {
            // The extractors factory is ignored, unlike in ExoPlayer.
            return this;
        }

        /** createMediaSource */
        public d_2 a(Uri uri) {
            return new d_2(uri, dataSourceFactory.getContext());
        }
    }
}
