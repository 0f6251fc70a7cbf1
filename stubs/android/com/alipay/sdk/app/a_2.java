// Plain stand-in for the Alipay SDK's lock object, notified when H5AuthActivity finishes.
package com.alipay.sdk.app;

public class a_2 {
    public static final Object a = new Object();
}
