/*
 * A RecyclerView decoration that reserves size pixels after each item and paints that strip.
 * getItemOffsets opens the gap (below in VERTICAL, to the right otherwise), and onDraw fills
 * exactly that gap for each attached child, so the two must agree on orientation and size.
 */
package com.zenlatro.diandong.app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：给定方向、粗细和颜色
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    /**
     * Divider thickness in pixels, 1 by default.
     */
    private int size = 1;
    private Paint paint = new Paint();

    public DividerItemDecoration(int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.LTGRAY);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Strip spans the child's width and starts at its bottom edge, inside the space
                // opened by getItemOffsets.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
