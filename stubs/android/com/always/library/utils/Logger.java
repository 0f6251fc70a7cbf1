// Working replacement of the maker's logger: writes debug lines to android.util.Log.
package com.always.library.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
