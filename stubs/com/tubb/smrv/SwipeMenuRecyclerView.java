// Stand-in for the SwipeMenuRecyclerView library's recycler (com.tubb.smrv): not served here. A
// RecyclerView that shuts any open swipe menu when a touch starts on another row.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                SwipeHorizontalMenuLayout menu = findMenu(child);
                if (child != touched && menu != null && menu.getScrollX() != 0) {
                    menu.smoothCloseMenu();
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private static SwipeHorizontalMenuLayout findMenu(View view) {
        if (view instanceof SwipeHorizontalMenuLayout) {
            return (SwipeHorizontalMenuLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeHorizontalMenuLayout found = findMenu(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
