/*
 * Plays a YouTube video in a floating PopupWindow over an activity, with close, expand and
 * play/pause buttons that fade out when left alone. showVideo builds everything while the
 * controller is dismissed: it measures the screen, sizes the window, inflates the layout, creates
 * the popup, binds the views and listeners, and installs the drag handler. It then loads the video
 * into the player view on every call. showPopup can only run after showVideo, because pipWindow is
 * created there. Dragging, snapping and resizing move the window through PopupWindow.update.
 * Dismissing it releases the player and marks the controller dismissed, so the next showVideo
 * rebuilds it.
 */
package app.pip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import java.util.concurrent.atomic.AtomicInteger;

public class PipController {
    /**
     * Last controller handed out by getInstance, held in a static field for the whole process.
     */
    private static PipController instance;
    /**
     * This field is static, so setMode on any controller changes the drag behaviour of every
     * controller; STICKY is the default.
     */
    public static Mode mode = Mode.STICKY;
    YouTubePlayerView playerView;
    ImageView playPauseButton, closeButton, expandButton;
    SeekBar seekBar;
    ProgressBar progressBar;
    /**
     * Latest time passed to seekTo; it is kept even while no player exists.
     */
    float playbackTime = 0f;
    String label = "Fernhollow";
    /**
     * Set to null when the window is dismissed, which is why the play/pause and seek paths check
     * it before use.
     */
    YouTubePlayer player = null;
    private Position position;
    private Handler handler;
    /**
     * Fades the controls out; showControls posts it and the dismiss listener cancels it.
     */
    private Runnable hideControlsTask;
    private View pipView;
    /**
     * Always this; returned by the fluent methods and handed to the listeners.
     */
    private PipController self;
    private PopupWindow pipWindow;
    private FrameLayout dragPanel;
    private AppCompatActivity activity;
    private int screenHeight;
    private int screenWidth;
    private int pipWidth;
    private int pipHeight;
    /**
     * True until showVideo has built the window, and true again after it is dismissed; while true,
     * the size setters store values without touching pipWindow.
     */
    private boolean isDismissed = true;
    /**
     * Y position used by animateResize. It starts at 100, the same y as the TOP placement in
     * showPopup, and snapToEdge replaces it with each snap target.
     */
    private int topMargin = 100;

    public PipController(AppCompatActivity act) {

        this.activity = act;
        this.self = this;
    }

    /**
     * The cached controller is reused only for the same activity; any other activity, such as a
     * recreated one, replaces the cache with a new controller bound to itself.
     */
    public static PipController getInstance(AppCompatActivity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new PipController(activity);
        }
        return instance;
    }

    private void setPipHeight(int pipHeight) {
        this.pipHeight = pipHeight;
        // Before the window exists, or after it is dismissed, only the field changes; createPopup
        // applies the stored size to the next window.
        if (!isDismissed) {
            pipWindow.setHeight(getPipHeight());
        }
    }

    // direction 1 shrinks the window by 200px in width, direction 0 grows it, keeping 16:9
    private void animateResize(final PopupWindow p_PopupWindow, final int direction) {
        // Shows the controls and restarts their hide timer, so they stay visible during the
        // resize.
        showControls();

        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(200);

        // AtomicInteger works as a mutable holder the lambdas can capture; it carries the last
        // animated size into the end listener.
        final AtomicInteger height = new AtomicInteger();
        final AtomicInteger width = new AtomicInteger();
        anim.addUpdateListener(animation -> {
            if (direction == 1) {
                // Width moves linearly from pipWidth toward pipWidth - 200, and height follows at
                // 16:9. For pipWidth 830, the final frame gives width 630 and height 630/16*9 =
                // 354.375, cast to 354.
                height.set((int) (((getPipWidth() - 200 * (Float) animation.getAnimatedValue()) / 16) * 9));
                width.set((int) (getPipWidth() - 200 * (Float) animation.getAnimatedValue()));
            } else if (direction == 0) {
                height.set((int) (((getPipWidth() + 200 * (Float) animation.getAnimatedValue()) / 16) * 9));
                width.set((int) (getPipWidth() + 200 * (Float) animation.getAnimatedValue()));
            } else {
                // Any other direction value leaves the window untouched on every frame.
                return;
            }
            // Each frame re-centres the window horizontally and keeps y at topMargin; for example,
            // screen width 1080 and width 630 give x = 225.
            p_PopupWindow.update((getScreenWidth() - width.intValue()) / 2, topMargin, width.intValue(), height.intValue());
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stores the final size, so the next resize starts from it and later snaps and
                // centring use it.
                setPipHeight(height.intValue());
                setPipWidth(width.intValue());
            }
        });

        anim.start();
    }

    private void snapToEdge(final PopupWindow p_PopupWindow, int _xCoord, int _yCoord) {
        TypedValue tv = new TypedValue();
        // Fallback in pixels, used when the theme does not resolve actionBarSize.
        int actionBarHeight = 150;
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());

        ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
        anim.setDuration(300);

        final int startX = _xCoord;
        final int startY = _yCoord;
        final int targetX = (getScreenWidth() - getPipWidth()) / 2;
        // The window snaps to the bottom when the drop point is in the lower half, otherwise to
        // the top. With screen height 1920, action bar 168 and pipHeight 459, a drop at y 1200
        // targets 1920 - (168 + 459) = 1293.
        int targetY = _yCoord >= getScreenHeight() / 2 ? getScreenHeight() - (actionBarHeight + getPipHeight()) : actionBarHeight;
        // Recorded so that a later resize keeps the window at the snapped height.
        topMargin = targetY;
        anim.addUpdateListener(animation -> {
            // Moves linearly from the drop point to the target over 300 ms; width and height of -1
            // keep the current size.
            int currentX = (int) ((startX + (targetX - startX) * (Float) animation.getAnimatedValue()));
            int currentY = (int) (startY + (targetY - startY) * (Float) animation.getAnimatedValue());

            p_PopupWindow.update(currentX, currentY, -1, -1, true);
        });
        anim.start();
    }

    private void setPipWidth(int pipWidth) {
        this.pipWidth = pipWidth;
        if (!isDismissed) {
            pipWindow.setWidth(getPipWidth());
        }
    }

    private void loadVideo(String code) {
        // Ties the player view to the activity lifecycle; the dismiss listener removes this
        // observer again.
        activity.getLifecycle().addObserver(playerView);
        playerView.getPlayerUIController().showUI(false);
        // The VideoLoadListener added here receives this controller, the player and the video id
        // once the player is initialized.
        playerView.initialize(youTubePlayer -> {
            youTubePlayer.addListener(new VideoLoadListener(self, youTubePlayer, code));
        }, true);
    }

    private void bindViews(View popView) {
        closeButton = popView.findViewById(ViewIds.ytb_pnl_close);
        expandButton = popView.findViewById(ViewIds.ytb_pnl_expand);
        playerView = popView.findViewById(ViewIds.youtube_player);
        dragPanel = popView.findViewById(ViewIds.draggablePanel);
        playPauseButton = popView.findViewById(ViewIds.ytb_play_pause_button);
        progressBar = popView.findViewById(ViewIds.ytb_progressbar);
        seekBar = popView.findViewById(ViewIds.ytb_seek_bar);

        // setupListeners registers a dismiss listener on pipWindow, so createPopup must have run
        // before this.
        setupListeners();
    }

    private int getPipHeight() {
        return pipHeight;
    }

    private int getPipWidth() {
        return pipWidth;
    }

    private int getScreenHeight() {
        return screenHeight;
    }

    private void createPopup() {

        pipWindow = new PopupWindow(activity.getBaseContext());

        // PopupWindow.setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            pipWindow.setElevation(20.0f);
        }
        pipWindow.setContentView(pipView);
        pipWindow.setWidth(getPipWidth());
        pipWindow.setHeight(getPipHeight());
        pipWindow.setOutsideTouchable(false);
        pipWindow.setBackgroundDrawable(new BitmapDrawable());
        // Lets the window be placed partly beyond the screen edges while it is dragged.
        pipWindow.setClippingEnabled(false);
        pipWindow.setAnimationStyle(StyleIds.Animation);
    }

    private void setupListeners() {
        handler = new Handler();
        hideControlsTask = new Runnable() {
            public void run() {
                // Skips the fade when the controls are already hidden.
                if (expandButton.getVisibility() == View.VISIBLE) {
                    Animation anim = new AlphaAnimation(1.0f, 0.0f);
                    anim.setInterpolator(new AccelerateInterpolator());
                    // The 1000 ms post delay from showControls, plus this 1000 ms offset and the
                    // 200 ms fade, make the controls vanish about 2.2 s after the last
                    // interaction.
                    anim.setStartOffset(1000);
                    anim.setDuration(200);
                    expandButton.startAnimation(anim);
                    closeButton.startAnimation(anim);
                    playPauseButton.startAnimation(anim);

                    // ControlsHideListener makes the buttons invisible and disabled when the fade
                    // ends; one Animation instance drives all three buttons.
                    anim.setAnimationListener(new ControlsHideListener(self));
                }
            }
        };

        playPauseButton.setOnClickListener(v -> {
            showControls();
            // The player view's tag holds a PlayerState name. Without a tag, a click only reveals
            // the controls.
            if (playerView.getTag() == null) {
                return;
            } else if (playerView.getTag().equals(PlayerConstants.PlayerState.PLAYING.name())) {
                if (player == null) return;
                player.pause();
                playerView.setTag(PlayerConstants.PlayerState.PAUSED.name());
                playPauseButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.mediaplay));
            } else if (playerView.getTag().equals(PlayerConstants.PlayerState.PAUSED.name())) {
                if (player == null) return;
                player.play();
                playerView.setTag(PlayerConstants.PlayerState.PLAYING.name());
                playPauseButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.pausemedia));
            }
        });

        pipWindow.setOnDismissListener(() -> {
            // Cancels a pending fade so that it does not run after the views are released.
            if (handler != null) {
                handler.removeCallbacks(hideControlsTask);
            }
            if (player != null) player.pause();
            // With player cleared, later seekTo calls only record the time.
            player = null;
            activity.getLifecycle().removeObserver(playerView);
            playerView.release();
            // Lets the next showVideo build a new window and new views.
            isDismissed = true;
        });

        closeButton.setOnClickListener(view -> pipWindow.dismiss());

        expandButton.setOnClickListener(view -> {
            // The expand button's tag holds its state. "normal" grows the window by 200 px and
            // switches to "max"; "max" shrinks it back and switches to "normal".
            if (expandButton.getTag().equals("normal")) {
                expandButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.collapse));
                animateResize(pipWindow, 0);
                expandButton.setTag("max");
            } else if (view.getTag().equals("max")) {
                expandButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.maximize));
                animateResize(pipWindow, 1);
                expandButton.setTag("normal");
            }
        });
    }

    private void showControls() {
        showControlViews();
        // Removing before posting keeps at most one hide pending, so each interaction restarts the
        // 1 s delay.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 1000);
    }

    private void showControlViews() {
        closeButton.setVisibility(View.VISIBLE);
        expandButton.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);

        closeButton.setEnabled(true);
        expandButton.setEnabled(true);
        playPauseButton.setEnabled(true);
    }

    /**
     * Gets the drag mode.
     *
     * @return {@link Mode}
     */
    public Mode getMode() {
        return mode;
    }

    /**
     * Sets the video play time.
     *
     * @param time the time
     * @return {@link PipController}
     */
    public PipController seekTo(float time) {
        playbackTime = time;
        // Without a player, the time is only stored.
        if (player != null) {
            player.seekTo(time);
        }
        return self;
    }

    public PipController setMode(Mode mode) {
        // Writes the static field, so the mode applies to all controllers.
        this.mode = mode;
        return self;
    }

    @SuppressLint("ClickableViewAccessibility")
    public PipController showVideo(String videoId) {
        // The window is built only while dismissed; a call while it is up goes straight to loading
        // the new video into the existing player view.
        if (isDismissed) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            this.screenHeight = size.y;
            this.screenWidth = size.x;
            // The window is the screen width minus 250, with a 16:9 height from integer division.
            // A 1080 px wide screen gives width 830 and height (830/16)*9 = 51*9 = 459.
            setPipWidth(getScreenWidth() - 250);
            setPipHeight(((getScreenWidth() - 250) / 16) * 9);

            LayoutInflater inflater = (LayoutInflater) activity.getBaseContext()
                    .getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE);
            pipView = inflater.inflate(LayoutIds.youtube_pip_layout, null);
            // createPopup must come before bindViews, because the listener setup uses pipWindow.
            createPopup();
            bindViews(pipView);
            dragPanel.setOnTouchListener(new View.OnTouchListener() {

                // State kept across the events of one drag gesture.
                int offsetX, offsetY, downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Touch point inside the drag panel; later moves subtract it, so the
                            // grabbed point stays under the finger.
                            downX = (int) event.getX();
                            downY = (int) event.getY();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Window origin is the raw screen position minus the offset recorded
                            // on touch down.
                            offsetX = (int) event.getRawX() - downX;
                            offsetY = (int) event.getRawY() - downY;
                            // The window moves only while the controls are visible; a drag while
                            // they are hidden first brings them back.
                            if (closeButton.getVisibility() != View.INVISIBLE) {
                                pipWindow.update(offsetX, offsetY, -1, -1, true);
                            } else {
                                showControls();
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            offsetX = (int) event.getRawX() - downX;
                            offsetY = (int) event.getRawY() - downY;
                            // In FREE mode the window stays where it was released.
                            if (getMode() != Mode.STICKY) {
                                break;
                            }
                            if (closeButton.getVisibility() != View.INVISIBLE) {
                                snapToEdge(pipWindow, offsetX, offsetY);
                            } else {
                                showControls();
                            }
                            break;
                    }
                    // Consuming every event keeps the MOVE and UP events of the gesture coming to
                    // this listener.
                    return true;
                }
            });

            isDismissed = false;

        }

        loadVideo(videoId);
        return self;

    }

    public Position getPosition() {
        return position;
    }


    public int getScreenWidth() {
        return screenWidth;
    }

    public void showPopup(View view) {
        int xcorner = (getScreenWidth() - getPipWidth()) / 2;
        // The window is centred horizontally. TOP puts it 100 px from the top; any other position,
        // including null, puts it 100 px above the bottom.
        if (getPosition() == Position.TOP) {
            pipWindow.showAtLocation(view, Gravity.NO_GRAVITY, (getScreenWidth() - getPipWidth()) / 2, 100);
        } else {
            pipWindow.showAtLocation(view, Gravity.NO_GRAVITY, (getScreenWidth() - getPipWidth()) / 2, getScreenHeight() - getPipHeight() - 100);
        }
    }

    public enum Mode {
        /**
         * STICKY snaps the window to the top or bottom after a drag; FREE leaves it where it was
         * released.
         */
        STICKY, FREE
    }

    public enum Position {
        /**
         * Read by showPopup to choose the starting vertical placement.
         */
        TOP, BOTTOM
    }
}
