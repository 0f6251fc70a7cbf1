// Working replacement of the maker's LRecyclerView: a RecyclerView whose pull-refresh and load-more (switched off by the app) do nothing.
package com.always.library.View.LrRecycleview.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LRecyclerView extends RecyclerView {
    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnable(boolean enable) {
    }

    public void setRefreshEnabled(boolean enable) {
    }
}
