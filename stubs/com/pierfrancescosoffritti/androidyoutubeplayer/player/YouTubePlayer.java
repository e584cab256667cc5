// Stand-in for the old android-youtube-player API (com.pierfrancescosoffritti.androidyoutubeplayer.player),
// used by app/pip: that version is not served, and YouTube itself is an outside service that
// cannot be reached here.
// The player keeps the state a real one would report (cued video, position, playing or paused) and
// tells its listeners; no video is streamed.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private float second;
    private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;

    YouTubePlayer() {
    }

    public boolean addListener(YouTubePlayerListener listener) {
        boolean added = listeners.add(listener);
        listener.onReady();
        return added;
    }

    public boolean removeListener(YouTubePlayerListener listener) {
        return listeners.remove(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        seekTo(startSeconds);
        setState(PlayerConstants.PlayerState.PLAYING);
    }

    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        seekTo(startSeconds);
        setState(PlayerConstants.PlayerState.VIDEO_CUED);
    }

    public void play() {
        if (videoId != null) {
            setState(PlayerConstants.PlayerState.PLAYING);
        }
    }

    public void pause() {
        if (videoId != null) {
            setState(PlayerConstants.PlayerState.PAUSED);
        }
    }

    public void seekTo(float time) {
        second = time;
        for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
            l.onCurrentSecond(time);
        }
    }

    public String getVideoId() {
        return videoId;
    }

    public float getCurrentSecond() {
        return second;
    }

    public PlayerConstants.PlayerState getState() {
        return state;
    }

    private void setState(PlayerConstants.PlayerState newState) {
        state = newState;
        for (YouTubePlayerListener l : new ArrayList<>(listeners)) {
            l.onStateChange(newState);
        }
    }
}
