/*
 * A timer step that plays out a fling on a WheelView. Each run shifts the wheel's totalScrollY by
 * a slice of the current velocity, cuts the speed by 20 and posts message 1000 to the wheel's
 * handler. Once the speed is 20 or below, it cancels the wheel's pending task and posts message
 * 2000 instead. The velocity carries across runs in currentVelocity, so one instance holds a
 * single fling.
 */
package com.lorsaria.card.wheelview;

import android.os.Handler;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
    // Integer.MAX_VALUE marks that the starting velocity has not been taken yet
    float currentVelocity = Integer.MAX_VALUE;
    final float velocityY;
    final WheelView wheelView;

    InertiaTimerTask(WheelView wheelview, float velocityY) {
        super();
        this.wheelView = wheelview;
        this.velocityY = velocityY;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            // clamp the fling velocity to +/-2000
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = velocityY;
            }
        }
        Handler handler;
        int what;
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            handler = wheelView.handler;
            what = 2000;
        } else {
            // A positive velocity lowers totalScrollY. With a starting velocity of 1500, i =
            // (int)(15000/1000) = 15, so the offset falls by 15 on this tick.
            int i = (int) ((currentVelocity * 10F) / 1000F);
            wheelView.totalScrollY = wheelView.totalScrollY - i;
            if (!wheelView.isLoop) {
                float itemHeight = wheelView.itemHeightOuter;
                // The bounds are offsets relative to initPosition. With initPosition 3, itemHeight
                // 50 and 10 items, top is -150 and bottom is (10-1-3)*50 = 300.
                float top = (-wheelView.initPosition) * itemHeight;
                if (wheelView.totalScrollY <= (int) top) {
                    // Reaching an edge pins the offset there. The reduction below turns 40 into
                    // 20, or -40 into -20, so the next run enters the stop branch without moving
                    // further.
                    currentVelocity = 40F;
                    wheelView.totalScrollY = (int) top;
                } else {
                    float bottom = (wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight;
                    if (wheelView.totalScrollY >= (int) bottom) {
                        wheelView.totalScrollY = (int) bottom;
                        currentVelocity = -40F;
                    }
                }
            }
            // slow down by 20 each tick
            if (currentVelocity < 0.0F) {
                currentVelocity = currentVelocity + 20F;
            } else {
                currentVelocity = currentVelocity - 20F;
            }
            handler = wheelView.handler;
            what = 1000;
        }
        handler.sendEmptyMessage(what);
    }
}
