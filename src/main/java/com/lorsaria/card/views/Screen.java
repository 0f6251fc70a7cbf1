/*
 * Reads the window width once, in pixels, when the object is built. Later size changes such as
 * rotation are not picked up.
 */
package com.lorsaria.card.views;

import android.app.Activity;

import com.lorsaria.card.utils.WHManager;

/**
 * 屏幕宽度
 */
public class Screen {
    private int width;

    public Screen(Activity activity) {
        width = WHManager.getWindowWH(activity)[0];
    }

    public int getWidth() {
        return width;
    }
}
