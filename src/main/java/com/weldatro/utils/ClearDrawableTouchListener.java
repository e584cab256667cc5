/*
 * Touch listener that empties a TextView when the touch is released over its right compound
 * drawable. Any other touch is left to the view's normal handling.
 */
package com.weldatro.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Clears a text field when its right-hand compound drawable (the cross) is tapped.
 */
public class ClearDrawableTouchListener implements View.OnTouchListener {

    /**
     * getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable.
     */
    private static final int DRAWABLE_RIGHT = 2;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof TextView) {
            TextView textView = (TextView) v;
            Drawable right = textView.getCompoundDrawables()[DRAWABLE_RIGHT];
            // The hit zone is measured from the right edge. With width 600, right padding 20 and a
            // 48 px drawable, x ≥ 532 clears the text.
            if (right != null && event.getX() >= textView.getWidth() - textView.getPaddingRight() - right.getBounds().width()) {
                textView.setText("");
                return true;
            }
        }
        // Returning false lets the view still handle taps on the text itself.
        return false;
    }
}
