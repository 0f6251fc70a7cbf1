// Plain stand-in for the Alipay SDK's Result: the current result and its "resultStatus={..};memo={..};result={..}" text.
package com.alipay.sdk.app;

public class r {
    public static String a;

    static String a(int status, String memo, String result) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    //取消
    static String a() {
        return a(q.CANCELED.a(), q.CANCELED.b(), "");
    }

    //解析失败
    static String b() {
        return a(q.FAILED.a(), q.FAILED.b(), "");
    }
}
