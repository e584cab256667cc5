// Stand-in for ExoPlayer's PlayerView (ExoPlayer 2.9 is not served here): a FrameLayout holding
// the TextureView the player draws into.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.e0;

/**
 * Unlike ExoPlayer's PlayerView, which defaults to a SurfaceView with playback controls, this
 * holds only a TextureView and reads none of its own XML attributes.
 */
public class PlayerView extends FrameLayout {
    private final TextureView textureView;
    private e0 player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(e0 player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.b((TextureView) null);
        }
        this.player = player;
        if (player != null) {
            player.b(textureView);
        }
    }

    public e0 getPlayer() {
        return player;
    }
}
