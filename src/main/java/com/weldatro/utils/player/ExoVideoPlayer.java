/*
 * Plays a local video Uri through one player and holds playback back until three conditions are
 * met: a texture view is attached, the player has reported the ready state since the latest
 * setSource, and the caller has asked to play. setSource resets readiness, rebuilds the player
 * around the shared track selector and hands it a media source. The state callback then opens the
 * player gate and calls maybeStartPlayback, as setTextureView does for the view gate. play, pause
 * and setPlayWhenReady record the request and push it to each non-null player through c, or push
 * false while a set source is still waiting on a gate.
 */
package com.weldatro.utils.player;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.utils.ExoKlPlayer;
import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k0.d_2;
import com.google.android.exoplayer2.k0.f_2;
import com.google.android.exoplayer2.k0.n;
import com.google.android.exoplayer2.m0.c_2;
import com.google.android.exoplayer2.m0.e_2;
import com.google.android.exoplayer2.m0.g_2;
import com.google.android.exoplayer2.n0.k_2;
import com.google.android.exoplayer2.n0.m;
import com.google.android.exoplayer2.o0.x;
import com.google.android.exoplayer2.v;

@SuppressLint("NewApi")
public class ExoVideoPlayer implements i_2.a_2, e0.c_2 {

    /**
     * Static, so every instance shares it; the constructor builds its track selection factory
     * around it.
     */
    private static final k_2 bandwidthMeter = new k_2();
    private e0 player;
    private e0 secondaryPlayer;

    /**
     * playerReady is cleared by setSource and set by the first ready report after it. viewReady
     * mirrors whether a texture view is held. sourceSet turns true only after setSource has handed
     * over the media source.
     */
    private boolean playerReady;
    private boolean viewReady;
    private boolean sourceSet;
    /**
     * Keeps the caller's latest request even while playback is held back, so maybeStartPlayback
     * can act on it later.
     */
    private boolean wantsPlay;
    /**
     * The last value actually pushed to the players; recreatePlayer passes it to each new player.
     */
    private boolean playWhenReady;
    private boolean lastPlaying;

    private TextureView textureView;
    private int playbackState;
    private e_2 trackSelector;





    /**
     * Builds the track selector once; every player made by recreatePlayer reuses it.
     */
    public ExoVideoPlayer() {
        new Handler();
        com.google.android.exoplayer2.m0.a_2.a_3 videoTrackSelectionFactory = new com.google.android.exoplayer2.m0.a_2.a_3(bandwidthMeter);
        trackSelector = new c_2(videoTrackSelectionFactory);
        // idle state
        playbackState = 1;

    }




    public void seekTo(long timeMillis) {
        if (player != null) {
            player.seekTo(timeMillis);
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void a(boolean b) {

    }

    @Override
    public void b(boolean b) {

    }

    @Override
    public void a(v parameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void a(f0 timeline, Object o, int reason) {

    }

    @Override
    public void a(n trackGroups, g_2 trackSelections) {

    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }
    /**
     * Runs on each state report from the player. When playWhenReady is true and the state is 3,
     * the static start listener is told on every such report, while the player gate opens only on
     * the first ready report after setSource. For example, a ready report with playWhenReady false
     * sends no start notice but still sets playerReady, and play follows if the view is attached
     * and play was requested.
     */
    @Override
    public void a(boolean playWhenReady, int state) {

        updatePlaybackState();
        // 3: ready state
        if (playWhenReady && state == 3) {
            Log.d("onPlayerStateChanged: ","bfddbd");
            ExoKlPlayer.playbackStartListener.onPlaybackStarted();

        }
        if (!playerReady && state == 3) {
            Log.d("onPlayerStateChanged: ","ngfngfnghng");

            playerReady = true;
            maybeStartPlayback();
        }

    }

    @Override
    public void a(int repeatMode) {

    }

    @Override
    public void a(h_2 error) {

    }

    @Override
    public void b() {
    }

    /**
     * Clears both readiness flags before replacing the player, so playback waits for a fresh ready
     * report. Only the local Uri is turned into a media source. Until sourceSet is true again,
     * play and setPlayWhenReady do not hold back.
     */
    public void setSource(Uri currentVideoLocal, String currentVideoRemote) {
        playerReady = false;
        sourceSet = false;
        boolean isLocal;
        String scheme = currentVideoLocal.getScheme();
        if (scheme!=null && scheme.startsWith("file")) {
            isLocal = true;
        } else {
            isLocal = false;
        }
        recreatePlayer();
        f_2 mediaSource = this.buildMediaSource(currentVideoLocal);
        player.a(mediaSource, true, true);
        sourceSet = true;
    }

    /**
     * The old player gets b(false) and is released before it is replaced. The new one registers
     * this object under both listener types, gets the current texture view, which may be null, and
     * receives the last applied playWhenReady.
     */
    private void recreatePlayer() {
        if (player != null) {
            player.b(false);
            player.release();
        }

        player = j_2.a(MyApplication.getAppContext(),trackSelector, new com.google.android.exoplayer2.e_2(), null, 2);
        player.a((com.google.android.exoplayer2.x.b_2) this);
        player.a((e0.c_2) this);
        player.b(textureView);
        player.c(playWhenReady);
    }


    /**
     * Builds a new data source factory on each call, using the application context and a user
     * agent derived from it.
     */
    private f_2 buildMediaSource(Uri uri) {
        String userAgent = x.a(MyApplication.getAppContext(), "ExoPlayerInfo");
        m dataSourceFactory = new m(MyApplication.getAppContext(), userAgent);
        d_2.b_2 mediaSourceFactory = new d_2.b_2(dataSourceFactory);
        mediaSourceFactory.a(new com.google.android.exoplayer2.i0.c_2());
        return mediaSourceFactory.a(uri);
    }

    public long getCurrentPosition() {
        // Returns 0 when there is no player.
        return player != null ? player.p() : 0;
    }

    /**
     * Passing the same view again does nothing, and null clears viewReady. Without a player the
     * view is only stored, and recreatePlayer attaches it later.
     */
    public void setTextureView(TextureView texture) {
        if (textureView == texture) {
            return;
        }
        textureView = texture;
        viewReady = textureView != null;
        if (player == null) {
            return;
        }
        player.b(textureView);
        maybeStartPlayback();
    }

    /**
     * Copies the player's g() result and playback state into lastPlaying and playbackState; it
     * runs first in every state callback.
     */
    private void updatePlaybackState() {
        boolean isPlaying = player.g();
        int currentState = player.getPlaybackState();
        if (lastPlaying != isPlaying || playbackState != currentState) {
            lastPlaying = isPlaying;
            playbackState = currentState;
        }
    }
    /**
     * Starts playback only when all three gates are open: view, player readiness and request.
     */
    private void maybeStartPlayback() {
        if (viewReady && playerReady && wantsPlay) {
            play();
        }
    }

    /**
     * Example: with a source set, the view not yet attached and value true, both players get
     * c(false) and playWhenReady stays unchanged. wantsPlay is still recorded, so setTextureView
     * later reaches play through maybeStartPlayback.
     */
    public void setPlayWhenReady(boolean value) {
        wantsPlay = value;
        if (wantsPlay && sourceSet && (!viewReady || !playerReady)) {
            if (player != null) {
                player.c(false);
            }
            if (secondaryPlayer != null) {
                secondaryPlayer.c(false);
            }
            return;
        }
        playWhenReady = value;
        if (player != null) {
            player.c(playWhenReady);
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.c(playWhenReady);
        }
    }
    /**
     * Returns 0 when there is no player.
     */
    public long getDuration() {
        Log.d("getDuration: ","duration");
        if (player != null) {
            Log.d("getDuration: ",player.getDuration()+"");
            return player.getDuration();
        }
        Log.d("getDuration: ","lul");
        return 0;
    }
    public boolean hasPlayer() {
        return player != null;
    }

    /**
     * && binds before ||, so this is true when a source is set and play was requested, or when a
     * player exists and its g() returns true.
     */
    public boolean isPlaybackReady() {
        return sourceSet && wantsPlay || player != null && player.g();
    }



    /**
     * Clearing wantsPlay keeps later ready reports or texture changes from restarting playback.
     */
    public void pause() {
        wantsPlay = false;
        if (player != null) {
            player.c(false);
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.c(false);
        }
    }

    /**
     * Holds back in the same way as setPlayWhenReady but never updates the playWhenReady field.
     */
    public void play() {
        wantsPlay = true;

        if (sourceSet && (!viewReady || !playerReady)) {
            if (player != null) {
                player.c(false);
            }
            if (secondaryPlayer != null) {
                secondaryPlayer.c(false);
            }
            return;
        }
        if (player != null) {
            player.c(true);
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.c(true);
        }
    }
    /**
     * After this, hasPlayer is false and seekTo, getCurrentPosition and getDuration fall back to
     * doing nothing or returning 0.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.release();
            secondaryPlayer = null;
        }
    }
}
