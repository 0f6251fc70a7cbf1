// Plain stand-in for the QQ SDK's IUiListener (no QQ here).
package com.tencent.tauth;

public interface b {
    void onComplete(Object response);

    void onError(d error);

    void onCancel();
}
