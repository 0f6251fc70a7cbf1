// Working replacement of the maker's PullRecyclerView: a SwipeRefreshLayout around a RecyclerView with pull-refresh, load-more at the end and a footer tip.
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView list;
    private com.always.library.pullrecyclerview.BaseRecyclerAdapter<?> adapter;
    private OnRecyclerRefreshListener listener;
    private boolean loadMore, loading;
    private String tip;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        addView(list, -1, -1);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (loadMore && !loading && listener != null && dy > 0 && !view.canScrollVertically(1)) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onPullRefresh();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        list.setLayoutManager(layoutManager);
    }

    public void setAdapter(com.always.library.pullrecyclerview.BaseRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        list.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        list.removeItemDecoration(decoration);
    }

    public void enablePullRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void enableLoadMore(boolean enable) {
        loadMore = enable;
        adapter.footer = enable ? null : tip;
        adapter.notifyDataSetChanged();
    }

    public void enableLoadDoneTip(boolean enable, int tipRes) {
        tip = getContext().getString(tipRes);
        enableLoadMore(enable);
    }

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }
}
