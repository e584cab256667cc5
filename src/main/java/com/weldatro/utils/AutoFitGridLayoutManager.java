/*
 * Grid layout manager that works out its span count from the space available. setColumnWidth
 * stores a positive new width and flags a recount, and the next onLayoutChildren does that recount
 * before laying out the children.
 */
package com.weldatro.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {

    private int columnWidth;
    private boolean needsSpanCountUpdate = true;

    public AutoFitGridLayoutManager(Context context,int columnW) {
        super(context, 1);
        setColumnWidth(columnW);
    }

    public void setColumnWidth (int columnWidth) {
        if (columnWidth > 0 && columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            this.needsSpanCountUpdate = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if(this.needsSpanCountUpdate  && this.columnWidth > 0) {
            int totalSpace;

            if (this.getOrientation() == VERTICAL) {
                totalSpace = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();
            } else {
                totalSpace = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
            }
            // Integer division over the padded size: a 1048 px width with 300 px columns gives 3
            // spans, and anything narrower than one column still gets 1.
            this.setSpanCount(Math.max(1,totalSpace / this.columnWidth));
            // The flag is cleared here, so a later change in view size alone does not trigger a
            // recount; only a new column width sets it again.
            this.needsSpanCountUpdate = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
