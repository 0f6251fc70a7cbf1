// Plain stand-in for the Alipay SDK's 30 s page timeout of H5AuthActivity: closes the loading dialog.
package com.alipay.sdk.app;

public class e implements Runnable {
    private final H5AuthActivity activity;

    e(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mProgressDialog != null) {
            activity.mProgressDialog.b();
            activity.mProgressDialog = null;
        }
    }
}
