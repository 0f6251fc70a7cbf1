// Working replacement of the maker's logger: writes debug lines to android.util.Log.
package com.always.library.b;

import android.util.Log;

public class a {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
