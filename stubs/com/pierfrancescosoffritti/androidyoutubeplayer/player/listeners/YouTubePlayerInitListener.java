// Stand-in for the old android-youtube-player API (com.pierfrancescosoffritti.androidyoutubeplayer.player),
// used by app/pip: that version is not served, and YouTube itself is an outside service that
// cannot be reached here.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
