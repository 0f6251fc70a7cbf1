// Working replacement of the maker's list adapter base: holds the items that clear() and add(list) set.
package com.always.library.Adapter.recycler;

import android.support.v7.widget.RecyclerView;

import com.always.library.Adapter.recycler.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    final List<T> items = new ArrayList<>();

    public void clear() {
        items.clear();
    }

    public void add(List<T> list) {
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
