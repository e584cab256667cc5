// Stand-in for the old android-youtube-player API (com.pierfrancescosoffritti.androidyoutubeplayer.player),
// used by app/pip: that version is not served, and YouTube itself is an outside service that
// cannot be reached here.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {
    private final YouTubePlayer player = new YouTubePlayer();
    private final PlayerUIController uiController;
    private boolean initialized;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View controls = new View(context);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        uiController = new PlayerUIController(controls);
    }

    /**
     * handleNetworkEvents is ignored; in the library, true makes the view watch network changes
     * itself.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        if (!initialized) {
            initialized = true;
            initListener.onInitSuccess(player);
        }
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        player.pause();
    }

    public void release() {
        player.pause();
    }
}
