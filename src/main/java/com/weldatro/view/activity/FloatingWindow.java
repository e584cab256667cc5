/*
 * A started service that draws a draggable window over other apps, sized to 70% of the screen
 * width and 45% of its height. onStartCommand gets the WindowManager, then inflates and adds the
 * overlay once. The touch listener moves the window by the finger's raw drag offset and switches
 * window focus depending on whether the touch lands inside the overlay. layoutParams,
 * windowManager and overlayView are shared by the touch handler and the focus helpers. The close
 * button stops the service, and onDestroy removes the window.
 */
package com.weldatro.view.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.weldatro.R;

public class FloatingWindow extends Service {
    /**
     * The same object that was added to the window; the focus helpers and drag code change it and
     * apply it again through updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private View overlayView;
    private Context context;
    /**
     * Tracks whether the flags currently leave the window focusable. It starts true to match the
     * flags set in addOverlayWindow.
     */
    private boolean focusable = true;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * FLAG_NOT_FOCUSABLE sends key input to the window behind, while FLAG_WATCH_OUTSIDE_TOUCH
     * still reports outside touches. The guard skips repeat layout updates.
     */
    private void makeNotFocusable() {
        if (focusable) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

            windowManager.updateViewLayout(overlayView, layoutParams);
            focusable = false;
        }
    }

    private void inflateOverlay(final Intent intent) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent ignores the layout root's own size params; the window size
        // comes from addOverlayWindow instead.
        overlayView = inflater.inflate(R.layout.overlay_window, null);
        ImageButton closeButton = overlayView.findViewById(R.id.btnClose);

        // stopSelf leads to onDestroy, which removes the overlay.
        closeButton.setOnClickListener(v -> stopSelf());
    }

    /**
     * The first start inflates and adds the overlay; later starts keep the one already showing,
     * which is removed on destroy.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched on every start; onDestroy and the touch handler depend on it being set.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (overlayView == null) {
            inflateOverlay(intent);
            addOverlayWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only in started mode.
        return null;
    }

    /**
     * Shifts the view's local drawing rect by its on-screen position so it can be compared with
     * raw screen coordinates. For example, a 200x300 view at (50,100) covers (50,100) to
     * (250,400), so a touch at (60,120) is inside.
     */
    private boolean isPointInView(View view, int touchX, int touchY) {
        Rect rect = new Rect();
        int[] location = new int[2];

        view.getDrawingRect(rect);
        view.getLocationOnScreen(location);

        rect.offset(location[0], location[1]);

        return rect.contains(touchX, touchY);
    }

    /**
     * FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind while this
     * window can take focus.
     */
    private void makeFocusable() {
        if (!focusable) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            windowManager.updateViewLayout(overlayView, layoutParams);
            focusable = true;
        }
    }

    private void addOverlayWindow() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, a 1080x2340 display gives a 756x1053 window.
        int widthPercentage = (int) (displayMetrics.widthPixels * 0.7f);
        int heightPercentage = (int) (displayMetrics.heightPixels * 0.45f);

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                widthPercentage,
                heightPercentage,
                Build.VERSION.SDK_INT <= 25 ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        );

        layoutParams = params;
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, so the drag math
        // can add raw pixel deltas directly.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = 100;

        windowManager.addView(overlayView, params);
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float touchStartX;
            private float touchStartY;

            // Set when the listener object is created, right after the window is added.
            long createdAt = System.currentTimeMillis();

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Ignore touches during the first 300 ms after the listener is set
                if (System.currentTimeMillis() - createdAt <= 300) {
                    return false;
                }

                // Raw coordinates are screen-based, which matches the screen-offset rect from
                // isPointInView.
                boolean isPointInView = isPointInView(overlayView, (int) event.getRawX(), (int) event.getRawY());
                if (isPointInView) {
                    makeFocusable();
                } else {
                    makeNotFocusable();
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the window's position and the finger's position at touch down;
                        // each move sets the position to the start plus the finger's offset. For
                        // example, start (0,100) with the finger going from (200,300) to (260,350)
                        // gives (60,150).
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        touchStartX = event.getRawX();
                        touchStartY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams.x = initialX + (int) (event.getRawX() - touchStartX);
                        layoutParams.y = initialY + (int) (event.getRawY() - touchStartY);
                        windowManager.updateViewLayout(overlayView, layoutParams);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before any start added the overlay.
        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }
        super.onDestroy();
    }
}
