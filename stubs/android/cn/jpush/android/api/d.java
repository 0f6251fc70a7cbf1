// Plain stand-in for the push service's JPushInterface: keeps the alias, pushes nothing.
package cn.jpush.android.api;

import android.content.Context;

public class d {
    static String alias;

    public static void a(Context context, int sequence, String alias) {
        d.alias = alias;
    }
}
