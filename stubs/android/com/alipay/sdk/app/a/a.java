// Plain stand-in for the Alipay SDK's event log: writes the event to the Android log.
package com.alipay.sdk.app.a;

import android.util.Log;

public class a {
    public static void a(String type, String code, String msg) {
        Log.w("alipay", type + " " + code + " " + msg);
    }
}
