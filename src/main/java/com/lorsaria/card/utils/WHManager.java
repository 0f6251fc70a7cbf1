/*
 * Returns the pixel size reported by the default display's getMetrics for the activity's window
 * manager.
 */
package com.lorsaria.card.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class WHManager {
    /**
     * 窗口宽高 {宽, 高}
     */
    public static int[] getWindowWH(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
