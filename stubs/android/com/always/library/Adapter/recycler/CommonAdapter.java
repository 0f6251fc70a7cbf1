// Working replacement of the maker's single-layout list adapter: inflates the layout per item and hands it to convert.
package com.always.library.Adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.always.library.Adapter.recycler.holder.ViewHolder;

public abstract class CommonAdapter<T> extends RecyclerAdapter<T> {
    private final Context context;
    private final int layoutResId;

    public CommonAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 回调的位置按外层 LRecyclerView 适配器计，其刷新头占第 0 位，所以从 1 开始
        convert(holder, items.get(position), position + 1);
    }
}
