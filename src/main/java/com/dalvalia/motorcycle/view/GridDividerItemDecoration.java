package com.dalvalia.motorcycle.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws dividers of one width and colour between the cells of a grid: between columns and under
 * every row. The column gaps are shared out so that all cells of a row keep the same width.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDivider;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    public GridDividerItemDecoration(int dividerPx, int color) {
        mDivider = dividerPx;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
        }
        // Column i of n gets i*d/n on its left and d-(i+1)*d/n on its right, so neighbouring
        // cells add up to one divider and every cell loses the same width.
        int left = spanIndex * mDivider / spanCount;
        int right = mDivider - (spanIndex + spanSize) * mDivider / spanCount;
        outRect.set(left, 0, right, mDivider);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The decoration is the part of the bounds outside the child itself.
            c.drawRect(mBounds.left, mBounds.top, child.getLeft(), mBounds.bottom, mPaint);
            c.drawRect(child.getRight(), mBounds.top, mBounds.right, mBounds.bottom, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), mBounds.bottom, mPaint);
        }
    }
}
