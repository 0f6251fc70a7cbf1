/*
 * Closes a page when the user drags it upward. onInterceptTouchEvent records where the touch
 * starts and takes over the gesture once an upward drag passes the touch slop and is more vertical
 * than horizontal. onTouchEvent then scrolls the content up by the drag distance. On release, it
 * calls the listener if the content moved past a third of the height, and otherwise snaps back.
 * downX and downY are shared by both handlers, so the start point is recorded only through the
 * intercept path.
 */
package com.lorsaria.card.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 向上滑动超过自身高度的三分之一时关闭页面
 */
public class BottomToTopFinishLayout extends RelativeLayout {

    public interface OnFinishListener {
        void onFinish();
    }

    private OnFinishListener onFinishListener;
    private final int touchSlop;
    private float downX, downY;

    public BottomToTopFinishLayout(Context context) {
        this(context, null);
    }

    public BottomToTopFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = downY - ev.getRawY();
            // For example, with a touch slop of 16 px, a drag 40 px up and 10 px sideways is
            // intercepted, while 40 px up and 50 px sideways is not.
            return dy > touchSlop && dy > Math.abs(ev.getRawX() - downX);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Math.max stops the content from scrolling below its resting position when the
                // finger moves down.
                scrollTo(0, Math.max(0, (int) (downY - ev.getRawY())));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For example, with a height of 900 px the limit is 300 px, so releasing at 320 px
                // calls onFinish. A cancel, or a missing listener, always snaps back.
                if (ev.getAction() == MotionEvent.ACTION_UP && getScrollY() > getHeight() / 3 && onFinishListener != null) {
                    onFinishListener.onFinish();
                } else {
                    scrollTo(0, 0);
                }
                break;
        }
        // Consumes every event, so this view keeps the rest of the gesture.
        return true;
    }
}
