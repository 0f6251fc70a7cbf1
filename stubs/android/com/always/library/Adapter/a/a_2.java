// Working replacement of the maker's single-layout list adapter: inflates the layout per item and hands it to convert.
package com.always.library.Adapter.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.always.library.Adapter.a.a.c;

public abstract class a_2<T> extends b<T> {
    private final Context context;
    private final int layoutResId;

    public a_2(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(c holder, T item, int position);

    @Override
    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        return new c(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        convert(holder, items.get(position), position);
    }
}
