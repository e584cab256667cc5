package app.pip;

import android.view.View;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

/**
 * Player callbacks of the pip window: once the player is ready it is handed to the controller and
 * loads the video from the controller's playback time; state, duration and position then drive
 * the play/pause button, the buffering indicator and the seek bar.
 */
class VideoLoadListener extends AbstractYouTubePlayerListener {
    final PipController controller;
    final YouTubePlayer youTubePlayer;
    final String videoId;

    VideoLoadListener(PipController controller, YouTubePlayer youTubePlayer, String videoId) {
        this.controller = controller;
        this.youTubePlayer = youTubePlayer;
        this.videoId = videoId;
    }

    @Override
    public void onReady() {
        // The player is stored before loading so the window's controls act on this player.
        controller.player = youTubePlayer;
        // Starts from controller.playbackTime, which onCurrentSecond keeps current, so a new
        // player resumes where the last one stopped.
        youTubePlayer.loadVideo(videoId, controller.playbackTime);
    }

    @Override
    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
        // The tag is what the play/pause button reads to decide between pausing and playing.
        controller.playerView.setTag(state.name());
        controller.progressBar.setVisibility(state == PlayerConstants.PlayerState.BUFFERING ? View.VISIBLE : View.GONE);
        // Buffering and other states keep the icon the button already has.
        if (state == PlayerConstants.PlayerState.PLAYING) {
            controller.playPauseButton.setImageDrawable(controller.playPauseButton.getResources().getDrawable(DrawableIds.pausemedia));
        } else if (state == PlayerConstants.PlayerState.PAUSED || state == PlayerConstants.PlayerState.ENDED) {
            controller.playPauseButton.setImageDrawable(controller.playPauseButton.getResources().getDrawable(DrawableIds.mediaplay));
        }
    }

    @Override
    public void onVideoDuration(float duration) {
        // The seek bar counts whole seconds, so a duration of 125.7 gives a max of 125.
        controller.seekBar.setMax((int) duration);
    }

    @Override
    public void onCurrentSecond(float second) {
        // Kept as a float for resuming; the seek bar gets the truncated value.
        controller.playbackTime = second;
        controller.seekBar.setProgress((int) second);
    }
}
