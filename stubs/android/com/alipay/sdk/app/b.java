// Plain stand-in for the Alipay SDK's PayTask: it never pays; every order answers "user cancelled" (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class b {
    public b(Activity activity) {
    }

    public String a(String orderInfo, boolean showLoading) {
        return r.a();
    }
}
