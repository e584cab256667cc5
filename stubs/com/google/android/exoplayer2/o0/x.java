// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2.o0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Util. */
public final class x {
    /** SDK_INT */
    public static final int a = Build.VERSION.SDK_INT;

    private x() {
    }

    /** getUserAgent: "name/version (Linux;Android release) ExoPlayerLib". */
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // Ends in bare ExoPlayerLib, where ExoPlayer appends its own version.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}
