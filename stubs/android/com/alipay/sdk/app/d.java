// Plain stand-in for the Alipay SDK's second download listener of H5AuthActivity: the same as c.
package com.alipay.sdk.app;

public class d extends c {
    d(H5AuthActivity activity) {
        super(activity);
    }
}
