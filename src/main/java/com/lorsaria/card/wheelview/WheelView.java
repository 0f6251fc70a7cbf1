/*
 * A vertical wheel picker. totalScrollY is the pixel offset from initPosition: positive values
 * move toward later items, and one item is itemHeightOuter pixels tall. A drag changes that offset
 * within the bounds of the first and last item. A fling schedules an InertiaTimerTask on a shared
 * timer every 10 ms. The handler redraws the view on message 1000 and aligns it on 2000. Alignment
 * rounds the offset to a whole number of items and then reports the selected index to the
 * listener.
 */
package com.lorsaria.card.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择器: totalScrollY 是相对 initPosition 的滚动距离, 停下时对齐到最近的一项
 */
public class WheelView extends View {
    /**
     * Number of rows the default height is sized for.
     */
    private static final int VISIBLE = 7;
    /**
     * A single daemon timer shared by every wheel, so it never keeps the process alive.
     */
    private static final Timer TIMER = new Timer(true);

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }

    /**
     * Package-private so other code in the package can read and change the scroll state.
     */
    List<String> items = new ArrayList<>();
    int initPosition;
    int totalScrollY;
    boolean isLoop;
    float itemHeightOuter;
    private TimerTask task;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;

    // 1000 重绘, 2000 惯性结束后对齐
    final Handler handler = new Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so a message sent from the timer thread is
        // still handled on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2000) {
                snap();
            } else {
                invalidate();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // The row height is twice the text size, truncated. For example, 16 sp at scaledDensity 3
        // gives 48 px text and 96 px rows.
        itemHeightOuter = (int) (paint.getTextSize() * 2);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running inertia as soon as a finger touches the wheel.
                cancelFuture();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which moves toward later items.
                // The bounds keep the first or last item centred. For example, with 10 items,
                // initPosition 3 and 96 px rows, the range is -288 to 576. An empty list holds the
                // offset at 0.
                totalScrollY = Math.max((int) (-initPosition * itemHeightOuter),
                        Math.min(totalScrollY + Math.round(distanceY), (int) ((items.size() - 1 - initPosition) * itemHeightOuter)));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The task is stored so that onTouchEvent and onDown can see whether inertia is
                // running.
                task = new InertiaTimerTask(WheelView.this, velocityY);
                TIMER.schedule(task, 0, 10);
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        setItems(items, 0);
    }

    public void setItems(List<String> items, int initPosition) {
        cancelFuture();
        this.items = items;
        // The start index is clamped to 0..size-1, and an empty list gives 0. The list itself is
        // kept, not copied.
        this.initPosition = Math.max(0, Math.min(initPosition, items.size() - 1));
        totalScrollY = 0;
        invalidate();
    }

    public String getSelectedItem() {
        // Throws IndexOutOfBoundsException when the list is empty.
        return items.get(selectedIndex());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    void cancelFuture() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private int selectedIndex() {
        // Rounds the offset to the nearest whole item and clamps the result. For example,
        // initPosition 3, an offset of 150 and a row height of 96 give round(1.5625) = 2, so index
        // 5.
        return Math.max(0, Math.min(items.size() - 1, initPosition + Math.round(totalScrollY / itemHeightOuter)));
    }

    private void snap() {
        // Moves the offset onto a whole number of rows: 150 becomes 2×96 = 192.
        totalScrollY = (int) (Math.round(totalScrollY / itemHeightOuter) * itemHeightOuter);
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedIndex(), getSelectedItem());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so that a fling on this same ACTION_UP has already set task.
        // After a fling, aligning is left to message 2000; otherwise a plain release aligns at
        // once.
        detector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && task == null) {
            snap();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) itemHeightOuter * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeightOuter;
        float center = getHeight() / 2f;
        // base is the number of whole rows scrolled and rest is the remaining pixels, from -h/2 to
        // h/2. With an offset of 150 and a row height of 96, base is 2 and rest is -42.
        int base = Math.round(totalScrollY / h);
        float rest = totalScrollY - base * h;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
        // Goes one row past each half of the visible rows, so rows cut off at the edges are still
        // drawn.
        for (int k = -VISIBLE / 2 - 1; k <= VISIBLE / 2 + 1; k++) {
            int i = initPosition + base + k;
            if (i < 0 || i >= items.size()) {
                continue;
            }
            // Continuing that example, item initPosition+2 sits at center+42. That is less than
            // half a row from the centre, so it is drawn in the dark colour.
            float y = center + k * h - rest;
            // 中间一项高亮
            paint.setColor(Math.abs(y - center) < h / 2 ? 0xFF333333 : 0xFFAAAAAA);
            // Shifting by half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
