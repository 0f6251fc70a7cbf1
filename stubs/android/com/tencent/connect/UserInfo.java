// Plain stand-in for the QQ SDK's UserInfo: there is no QQ service here, so the request reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.b;
import com.tencent.tauth.d;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(b listener) {
        listener.onError(new d(-1, "无法连接QQ服务", null));
    }
}
