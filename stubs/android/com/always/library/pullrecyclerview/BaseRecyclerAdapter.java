// Working replacement of the maker's pull-list adapter: one layout per item of the caller's list, plus the footer text PullRecyclerView sets.
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final int layoutResId;
    private final List<T> data;
    String footer;

    public BaseRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert_item(BaseViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return data.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? 0 : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        TextView tip = new TextView(context);
        tip.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(0, 30, 0, 30);
        return new BaseViewHolder(tip);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < data.size()) convert_item(holder, data.get(position), position);
        else ((TextView) holder.itemView).setText(footer);
    }
}
