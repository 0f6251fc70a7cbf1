/*
 * Builds the horizontal movement used for a single bullet message.
 */
package com.lorsaria.card.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    /**
     * 弹幕从 fromX 水平移到 toX
     */
    public static Animation createTranslateAnim(Context context, int fromX, int toX) {
        // The x values are pixel offsets from the view's own position and y stays at 0. Because
        // the duration is fixed at 8000 ms and the interpolator is linear, a longer path makes the
        // bullet move faster.
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        anim.setDuration(8000);
        anim.setInterpolator(new LinearInterpolator());
        return anim;
    }
}
