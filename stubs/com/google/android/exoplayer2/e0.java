// Stand-in for ExoPlayer 2.9 (obfuscated names as the app calls them): not served in that form here.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.k0.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * SimpleExoPlayer, playing through Android's MediaPlayer. States follow the player's:
 * 1 idle, 2 buffering, 3 ready, 4 ended.
 */
public class e0 implements i_2 {

    /** SimpleExoPlayer.VideoListener. */
    public interface c_2 extends com.google.android.exoplayer2.x.b_2 {
    }

    private final Context context;
    private final List<i_2.a_2> listeners = new ArrayList<>();
    private final List<com.google.android.exoplayer2.x.b_2> videoListeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private TextureView textureView;
    private Surface surface;

    e0(Context context) {
        this.context = context;
    }

    /** addListener */
    public void a(i_2.a_2 listener) {
        listeners.add(listener);
    }

    /** addVideoListener */
    public void a(com.google.android.exoplayer2.x.b_2 listener) {
        videoListeners.add(listener);
    }

    /** setVideoListener */
    public void a(c_2 listener) {
        // This adds to the list, unlike SimpleExoPlayer, whose setVideoListener clears the video
        // listeners before adding the new one.
        videoListeners.add(listener);
    }

    /** prepare(mediaSource, resetPosition, resetState) */
    public void a(f_2 mediaSource, boolean resetPosition, boolean resetState) {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        prepared = false;
        attachSurface();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            for (i_2.a_2 l : new ArrayList<>(listeners)) {
                l.a(false);
            }
            if (playWhenReady) {
                mp.start();
            }
            setState(STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (com.google.android.exoplayer2.x.b_2 l : new ArrayList<>(videoListeners)) {
                // Rotation is always 0 and the pixel ratio always 1 here, unlike ExoPlayer, which
                // reports the video's own values.
                l.a(width, height, 0, 1f);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (com.google.android.exoplayer2.x.b_2 l : new ArrayList<>(videoListeners)) {
                    l.b();
                }
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new h_2("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            Context sourceContext = mediaSource.getContext() != null ? mediaSource.getContext() : context;
            mediaPlayer.setDataSource(sourceContext, mediaSource.getUri());
            setState(STATE_BUFFERING);
            for (i_2.a_2 l : new ArrayList<>(listeners)) {
                l.a(true);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new h_2(String.valueOf(e.getMessage())));
        }
    }

    /** setPlayWhenReady */
    public void c(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (i_2.a_2 l : new ArrayList<>(listeners)) {
            l.a(playWhenReady, playbackState);
        }
    }

    /** getPlayWhenReady */
    public boolean g() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** getCurrentPosition */
    public long p() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        // Gives 0 while nothing is prepared, where ExoPlayer gives C.TIME_UNSET.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(long positionMs) {
        if (mediaPlayer != null && prepared) {
            // A seek made before preparation is dropped, unlike ExoPlayer, which keeps the
            // position and applies it once the media is prepared.
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /** setVideoTextureView */
    public void b(TextureView textureView) {
        this.textureView = textureView;
        attachSurface();
    }

    /** stop(reset) */
    public void b(boolean reset) {
        // The reset flag is ignored, so stop(true) and stop(false) act alike here, unlike
        // ExoPlayer.
        stop();
    }

    public void stop() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
        }
        prepared = false;
        setState(STATE_IDLE);
    }

    public void release() {
        releaseMediaPlayer();
        listeners.clear();
        videoListeners.clear();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        prepared = false;
        playbackState = STATE_IDLE;
    }

    private void attachSurface() {
        if (mediaPlayer == null || textureView == null) {
            return;
        }
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture != null) {
            surface = new Surface(texture);
            mediaPlayer.setSurface(surface);
            return;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                if (mediaPlayer != null) {
                    surface = new Surface(st);
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
    }

    private void setState(int state) {
        playbackState = state;
        for (i_2.a_2 l : new ArrayList<>(listeners)) {
            l.a(playWhenReady, state);
        }
    }

    private void fail(h_2 error) {
        prepared = false;
        playbackState = STATE_IDLE;
        for (i_2.a_2 l : new ArrayList<>(listeners)) {
            l.a(error);
        }
    }
}
