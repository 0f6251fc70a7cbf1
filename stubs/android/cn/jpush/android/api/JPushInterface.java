// Plain stand-in for the push service's JPushInterface: keeps the alias, pushes nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        // This only keeps the alias; JPush sends it to its server.
        JPushInterface.alias = alias;
    }
}
