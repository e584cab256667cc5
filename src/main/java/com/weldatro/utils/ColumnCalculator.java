package com.weldatro.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Works out how many cells of an item layout fit side by side across the screen.
 */
public class ColumnCalculator {

    private final Context context;
    private final int layoutRes;

    public ColumnCalculator(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * Screen width divided by the item layout's measured width; at least 1.
     */
    public int getColumnCount() {
        // Inflated without a parent, so the root's layout_ attributes are not applied. The width
        // comes from the content and fixed sizes.
        View item = LayoutInflater.from(context).inflate(layoutRes, null, false);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        item.measure(unspecified, unspecified);
        int itemWidth = item.getMeasuredWidth();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Guards the division below against a layout that measures 0 wide.
        if (itemWidth <= 0) {
            return 1;
        }
        // For example, a 1080 px screen and a 320 px item give 3 columns.
        return Math.max(1, screenWidth / itemWidth);
    }
}
