// Working replacement of the maker's list view holder: item view, view lookup, setText and setImageResource.
package com.always.library.Adapter.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class c extends RecyclerView.ViewHolder {
    public c(View itemView) {
        super(itemView);
    }

    public View a() {
        return itemView;
    }

    public View a(int viewId) {
        return itemView.findViewById(viewId);
    }

    public ImageView b(int viewId) {
        return (ImageView) a(viewId);
    }

    public void a(int viewId, String text) {
        ((TextView) a(viewId)).setText(text);
    }

    public void a(int viewId, int resId) {
        b(viewId).setImageResource(resId);
    }
}
