// Working replacement of the maker's pull-list view holder: item view and setText.
package com.always.library.pullrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class b extends RecyclerView.ViewHolder {
    public b(View itemView) {
        super(itemView);
    }

    public View a() {
        return itemView;
    }

    public void a(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
