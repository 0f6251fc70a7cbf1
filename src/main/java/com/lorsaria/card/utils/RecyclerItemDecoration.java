/*
 * Spaces the items of a grid so that every column ends up the same width.
 */
package com.lorsaria.card.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：spacing 为像素，spanCount 为列数
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public RecyclerItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // The left and right insets always add up to spacing plus spacing/spanCount for every
        // column. With spacing 30 and 3 columns, the columns get left/right insets of 30/10, 20/20
        // and 10/30, so every inner gap is 30. A spanCount of 0 throws ArithmeticException.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap. Every item gets a bottom gap, so rows are separated
        // by spacing.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
