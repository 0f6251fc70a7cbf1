package com.lorsaria.card.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Reports its full content height, so it can sit inside a scrolling parent.
 */
public class MyGridView extends GridView {

    public MyGridView(final Context context) {
		super(context);
	}

	public MyGridView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so every row is laid out (no internal scrolling)
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
