// Plain stand-in for the Alipay SDK's loading dialog.
package com.alipay.sdk.h;

import android.app.ProgressDialog;
import android.content.Context;

public class a extends ProgressDialog {
    public a(Context context, String msg) {
        super(context);
        setMessage(msg);
    }

    public void a() {
        show();
    }

    public void b() {
        dismiss();
    }
}
