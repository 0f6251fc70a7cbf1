// Working replacement of BaseRecyclerViewAdapterHelper's view holder: view lookup, setText and setImageResource.
package com.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class b_2 extends RecyclerView.ViewHolder {
    public b_2(View view) {
        super(view);
    }

    public View a(int viewId) {
        return itemView.findViewById(viewId);
    }

    public b_2 a(int viewId, CharSequence text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }

    public b_2 a(int viewId, int resId) {
        ((ImageView) a(viewId)).setImageResource(resId);
        return this;
    }
}
