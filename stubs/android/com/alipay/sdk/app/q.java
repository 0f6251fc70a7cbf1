// Plain stand-in for the Alipay SDK's ResultStatus: status code and memo.
package com.alipay.sdk.app;

public enum q {
    SUCCEEDED(9000, "成功"),
    FAILED(4000, "失败"),
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络错误");

    private final int code;
    private final String memo;

    q(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    int a() {
        return code;
    }

    String b() {
        return memo;
    }

    static q a(int code) {
        for (q s : values()) {
            if (s.code == code) {
                return s;
            }
        }
        return FAILED;
    }
}
