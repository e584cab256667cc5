/*
 * A two-thumb range picker whose state is the two values in 0 to 100. onDraw maps each value to an
 * x position, and onTouchEvent maps the touch x back to a value. On touch down it picks the nearer
 * thumb, and while the finger moves or lifts it moves that thumb without letting it cross the
 * other. Listeners hear onSeekStart, onSeek and onSeekEnd in that order. currentThumb links the
 * touch events of one drag.
 */
package com.weldatro.utils.trimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weldatro.utils.player.listener.RangeSeekListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar with two thumbs that pick a range. Thumb values are percentages (0 to 100) of the bar's
 * width; thumb 0 is the start and thumb 1 the end. Listeners hear when a drag starts, moves and
 * ends.
 */
public class RangeSeekBarView extends View {

    public static final int THUMB_START = 0;
    public static final int THUMB_END = 1;

    /**
     * moveThumb keeps values[0] <= values[1] during drags. setThumbValue clamps a value to 0 to
     * 100 but does not enforce that order.
     */
    private final float[] values = {0f, 100f};
    private final List<RangeSeekListener> listeners = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The track is inset by this radius at both ends, so a thumb at 0 or 100 is drawn fully inside
     * the view.
     */
    private final float thumbRadius;
    /**
     * -1 means no drag is in progress. It is set on ACTION_DOWN and reset after ACTION_UP or
     * ACTION_CANCEL.
     */
    private int currentThumb = -1;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.WHITE);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void addOnRangeSeekBarListener(RangeSeekListener listener) {
        listeners.add(listener);
    }

    /**
     * thumb must be THUMB_START or THUMB_END. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public float getThumbValue(int thumb) {
        return values[thumb];
    }

    public void setThumbValue(int thumb, float value) {
        // Clamps the value, so 120 becomes 100 and -5 becomes 0, then redraws.
        values[thumb] = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    private float usableWidth() {
        // The floor of 1 avoids dividing by zero in onTouchEvent before layout, when the width is
        // 0. For example, a width of 220 px with a radius of 10 px gives 200.
        return Math.max(1f, getWidth() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        // With a usable width of 200 and a radius of 10, the value 50 maps to x = 10 + 200 * 50 /
        // 100 = 110.
        return thumbRadius + usableWidth() * value / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        // The draw order matters: the grey track first, then the white range over it, then the
        // circles on top.
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, linePaint);
        canvas.drawLine(xOf(values[THUMB_START]), y, xOf(values[THUMB_END]), y, rangePaint);
        canvas.drawCircle(xOf(values[THUMB_START]), y, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(values[THUMB_END]), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is the inverse of xOf, so x 110 gives (110 - 10) * 100 / 200 = 50. A touch past the
        // ends gives a value outside 0 to 100, which setThumbValue clamps.
        float value = (event.getX() - thumbRadius) * 100f / usableWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins, and a tie goes to the start thumb. With values 20 and 80,
                // a touch at 60 gives distances 40 and 20, so the end thumb is picked.
                currentThumb = Math.abs(value - values[THUMB_START]) <= Math.abs(value - values[THUMB_END]) ? THUMB_START : THUMB_END;
                moveThumb(value);
                for (RangeSeekListener listener : listeners) {
                    listener.onSeekStart(this, currentThumb, values[currentThumb]);
                }
                // Returning true on down is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A MOVE or UP with no drag started in this view is left unhandled.
                if (currentThumb < 0) {
                    return false;
                }
                moveThumb(value);
                for (RangeSeekListener listener : listeners) {
                    listener.onSeek(this, currentThumb, values[currentThumb]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb < 0) {
                    return false;
                }
                moveThumb(value);
                for (RangeSeekListener listener : listeners) {
                    listener.onSeekEnd(this, currentThumb, values[currentThumb]);
                }
                currentThumb = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The start thumb cannot pass the end thumb, nor the end thumb the start.
     */
    private void moveThumb(float value) {
        // The start thumb is capped at the end value and the end thumb is floored at the start
        // value. For example, with the end at 70, dragging the start to 90 leaves it at 70.
        if (currentThumb == THUMB_START) {
            setThumbValue(THUMB_START, Math.min(value, values[THUMB_END]));
        } else {
            setThumbValue(THUMB_END, Math.max(value, values[THUMB_START]));
        }
    }
}
