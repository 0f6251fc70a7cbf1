// Plain stand-in for the QQ SDK's IUiListener (no QQ here).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
