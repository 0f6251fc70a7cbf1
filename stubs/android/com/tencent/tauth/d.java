// Plain stand-in for the QQ SDK's UiError: code, message, detail.
package com.tencent.tauth;

public class d {
    public int a;
    public String b;
    public String c;

    public d(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
