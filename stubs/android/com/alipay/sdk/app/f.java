// Plain stand-in for the Alipay SDK's SSL-error handling of H5AuthActivity: refuses the bad certificate.
package com.alipay.sdk.app;

import android.webkit.SslErrorHandler;

public class f implements Runnable {
    private final SslErrorHandler handler;

    f(H5AuthActivity.AuthWebViewClient client, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.cancel();
    }
}
