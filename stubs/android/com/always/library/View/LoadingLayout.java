// Working replacement of the maker's fragment loading wrapper: a FrameLayout over the content with loading and error overlays.
package com.always.library.View;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout {
    private final FrameLayout root;
    private final FrameLayout loading;
    private final TextView error;

    public LoadingLayout(Context ctx, View content) {
        Context context = content.getContext();
        root = new FrameLayout(context);
        root.addView(content);
        loading = new FrameLayout(context);
        loading.setBackgroundColor(Color.WHITE);
        loading.setClickable(true);
        loading.addView(new ProgressBar(context), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        error = new TextView(context);
        error.setText("加载失败");
        error.setGravity(Gravity.CENTER);
        error.setBackgroundColor(Color.WHITE);
        error.setClickable(true);
        root.addView(loading);
        root.addView(error);
        loading.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
    }

    public ViewGroup getRoot() {
        return root;
    }

    public void showLoading() {
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void showError(OnRetryListener callback) {
        loading.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    public interface OnRetryListener {
    }
}
