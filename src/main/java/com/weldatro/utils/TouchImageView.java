/*
 * Image view that lets the user pinch-zoom and drag its image through a Matrix applied with
 * ScaleType.MATRIX. onMeasure fits the drawable inside the view at zoom 1, centred, and records
 * the fitted size in origWidth and origHeight. Every later bounds check multiplies that size by
 * currentZoom. The touch listener passes each event to a ScaleGestureDetector, whose ScaleListener
 * scales the matrix between minZoom and maxZoom, and then handles dragging itself. After each
 * change, fixTranslation shifts the image so that smaller content stays inside the view and larger
 * content covers it.
 */
package com.weldatro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView {

    /**
     * Holds both the zoom scale and the translation, which are read back through matrixValues.
     */
    Matrix matrix;

    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * ACTION_DOWN sets DRAG and the start of a pinch sets ZOOM. Only DRAG lets ACTION_MOVE pan, so
     * a pinch does not also drag the image.
     */
    int touchMode = NONE;

    //Coords of last touch pt
    PointF lastTouch = new PointF();
    /**
     * startTouch keeps the down point to tell a tap from a drag. lastTouch advances on each move,
     * so drag deltas are incremental.
     */
    PointF startTouch = new PointF();

    // Remember some things for bounds check/zooming
    float[] matrixValues;
    /**
     * currentZoom is measured against the fitted size, not the bitmap. 1 means fitted and 3 means
     * three times that, so minZoom 1 stops shrinking below the fit.
     */
    float maxZoom = 3, minZoom = 1, currentZoom = 1;
    /**
     * lastMeasuredHeight stores the viewHeight used by the last fit.
     */
    int lastMeasuredHeight, viewWidth, viewHeight;
    /**
     * Width and height of the image at zoom 1 after fitting, in view pixels.
     */
    protected float origWidth, origHeight;

    //Scale detector
    ScaleGestureDetector scaleDetector;

    //Constructor
    public TouchImageView(Context context) {
        super(context);
        initialize(context);
    }

    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    private void initialize(Context context) {
        //Needed in order to receive touch events
        super.setClickable(true);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        // Nine entries, the number that Matrix.getValues fills.
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // The MATRIX scale type makes the view draw with the matrix set through setImageMatrix
        // instead of scaling the image itself.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //Handle scale gesture
                scaleDetector.onTouchEvent(event);

                //Handle drag gesture
                PointF currentTouch = new PointF(event.getX(), event.getY());
                // The scale detector has already seen this event, so a pinch is tracked while the
                // switch below handles the same moves.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(currentTouch);
                        startTouch.set(lastTouch);
                        touchMode = DRAG;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == DRAG) {
                            //Calc distance moved
                            float deltaX = currentTouch.x - lastTouch.x;
                            float deltaY = currentTouch.y - lastTouch.y;

                            //No dragging along an axis where the content fits the view
                            float fixedTransX = clampDelta(deltaX, viewWidth, origWidth * currentZoom);
                            // Fitted content always gets a zero delta on that axis. For example,
                            // content 300 wide in a 400-wide view can only move vertically.
                            float fixedTransY = clampDelta(deltaY, viewHeight, origHeight * currentZoom);

                            matrix.postTranslate(fixedTransX, fixedTransY);

                            //counteract over-scrolling
                            fixTranslation();
                            // Updated only after the shift is applied, so the next move measures
                            // from this point.
                            lastTouch.set(currentTouch.x, currentTouch.y);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchMode = NONE;
                        int xDiff = (int) Math.abs(currentTouch.x - startTouch.x);
                        int yDiff = (int) Math.abs(currentTouch.y - startTouch.y);
                        // Less than 3 pixels of travel on both axes between down and up counts as
                        // a tap. The tap calls performClick, so click listeners still fire on this
                        // view.
                        if (xDiff < 3 && yDiff < 3)
                            performClick();

                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = NONE;
                        break;
                }

                // The matrix is applied after every event, so changes made by the scale detector
                // are shown as well.
                setImageMatrix(matrix);

                //Redraw
                invalidate();
                return true;
            }
        });
    }

    /**
     * Returns 0 when the content fits the view on that axis, which blocks movement; otherwise
     * returns the delta unchanged.
     */
    float clampDelta(float delta, float viewDim, float contentDim) {
        if (contentDim <= viewDim)
            return 0;
        return delta;
    }

    /***
     * Performs boundary checking and fixes the image matrix if its out of bounds
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float currentTransX = matrixValues[Matrix.MTRANS_X];
        float currentTransY = matrixValues[Matrix.MTRANS_Y];

        //Request required shift for given axis
        float deltaX = getCorrectionDelta(currentTransX, viewWidth, origWidth * currentZoom);
        float deltaY = getCorrectionDelta(currentTransY, viewHeight, origHeight * currentZoom);

        if (deltaX != 0 || deltaY != 0)
            matrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Returns the shift that brings the translation back into the allowed range. Smaller content
     * may sit anywhere from 0 to viewSize - contentSize. Larger content must stay between viewSize
     * - contentSize and 0 so that no gap shows. Example: view 400, content 600 and translation 50
     * give the range -200 to 0, so the method returns -50.
     */
    float getCorrectionDelta(float currentTranslation, float viewSize, float contentSize) {
        float minTrans, maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (currentTranslation < minTrans)
            return -currentTranslation + minTrans;
        else if (currentTranslation > maxTrans)
            return -currentTranslation + maxTrans;

        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The sizes come straight from the measure specs, not from the measured result of
        // super.onMeasure.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //Fit content to view on width or height
        if ((lastMeasuredHeight == viewWidth && lastMeasuredHeight == viewHeight) ||
                (viewWidth == 0 || viewHeight == 0))
            return;

        // Recorded before fitting, so the next measure pass compares its sizes against this
        // height.
        lastMeasuredHeight = viewHeight;

        // The image is refitted only at zoom 1, so re-measuring does not reset a zoomed image.
        // fixTranslation still runs afterwards to keep it in bounds.
        if (currentZoom == 1) {
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                return;

            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();

            Log.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

            float scaleX = (float) viewWidth / (float) bmWidth;
            float scaleY = (float) viewHeight / (float) bmHeight;

            // The smaller ratio makes the whole image fit. Example: a 400x800 view and a 200x100
            // bitmap give scaleX 2 and scaleY 8, so the scale is 2 and the image becomes 400x200.
            // This local shadows the field minZoom, which stays 1.
            float minZoom = Math.min(scaleX, scaleY);

            matrix.setScale(minZoom, minZoom);

            //Center the scaled image
            float redundaHeight = viewHeight - (minZoom * bmHeight);
            float redundaWidth = viewWidth - (minZoom * bmWidth);

            float transX = redundaWidth / 2;
            // Continuing the example, redundaHeight is 600 and redundaWidth is 0, so transY is 300
            // and transX is 0, which centres the 400x200 image vertically.
            float transY = redundaHeight / 2;

            matrix.postTranslate(transX, transY);

            //check content fit
            origWidth = viewWidth - (2 * transX);
            // These equal the scaled bitmap size, 400 and 200 in the example.
            origHeight = viewHeight - (2 * transY);

            setImageMatrix(matrix);
        }

        fixTranslation();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float originalScale = currentZoom;

            //Handle min/max zoom
            currentZoom *= scaleFactor;

            // A zoom past a limit is clamped, and scaleFactor is recomputed so the matrix lands
            // exactly on that limit. Example: currentZoom 2.8 with factor 1.2 gives 3.36, which is
            // clamped to 3 with a factor of 3 / 2.8, about 1.071.
            if (currentZoom > maxZoom) {
                currentZoom = maxZoom;
                scaleFactor = maxZoom / originalScale;
            } else if (currentZoom < minZoom) {
                currentZoom = minZoom;
                scaleFactor = minZoom / originalScale;
            }

            //Scale about the view center while the content fits on either axis, else about the gesture focus
            if (origWidth * currentZoom <= viewWidth || origHeight * currentZoom <= viewHeight)
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            else
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

            // Scaling about a point can push the content past the edges, so bounds are corrected
            // after each scale step.
            fixTranslation();
            return true;

        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Switching to ZOOM stops ACTION_MOVE from panning for the rest of the pinch.
            touchMode = ZOOM;
            return true;
        }
    }

    /**
     * This applies to later pinches only. A currentZoom already above the new value is clamped on
     * the next scale step.
     */
    public void setMaxZoom(float x) {
        maxZoom = x;
    }
}
