// Stand-in for the old android-youtube-player API (com.pierfrancescosoffritti.androidyoutubeplayer.player),
// used by app/pip: that version is not served, and YouTube itself is an outside service that
// cannot be reached here.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public class PlayerConstants {
    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }
}
