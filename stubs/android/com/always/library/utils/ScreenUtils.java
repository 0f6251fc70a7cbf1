// Working replacement of the maker's screen helper: the screen width in pixels.
package com.always.library.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
