// Working replacement of BaseRecyclerViewAdapterHelper's adapter under its obfuscated name, with its own item-click listener kind.
package com.b.a.a.a;

import android.view.View;

import java.util.List;

public abstract class a_2<T, K extends b_2> extends BaseQuickAdapter<T, K> {
    protected a_2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListener(final c listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(a_2.this, view, position);
            }
        });
    }

    public interface c {
        void onItemClick(a_2 adapter, View view, int position);
    }
}
