/*
 * Gives every item the same gap on all four sides.
 */
package com.lorsaria.card.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每项四周留 space 的间距
 */
public class MySpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public MySpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add space, so the gap between two items is 2×space, while the
        // outer edges get space once.
        outRect.set(space, space, space, space);
    }
}
