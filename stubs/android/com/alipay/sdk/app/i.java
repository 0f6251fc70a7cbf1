// Plain stand-in for the Alipay SDK's step after H5AuthActivity's result is set: finishes the activity.
package com.alipay.sdk.app;

import android.app.Activity;

import java.lang.reflect.Field;

public class i implements Runnable {
    private final H5AuthActivity.AuthWebViewClient client;

    i(H5AuthActivity.AuthWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            // 内部类的外部实例
            Field outer = client.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            ((Activity) outer.get(client)).finish();
        } catch (Exception e) {
        }
    }
}
