// Plain stand-in for the QQ SDK's Tencent entry: there is no QQ here, so login and share report an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;

import org.json.JSONObject;

import java.io.IOException;

public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        Tencent t = new Tencent();
        t.token.appId = appId;
        return t;
    }

    //登录
    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return 0;
    }

    //分享到QQ
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    //分享到QQ空间
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    private static void notInstalled(IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ", null));
    }

    public boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void handleResultData(Intent data, IUiListener listener) {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresIn = expiresIn;
    }

    public QQToken getQQToken() {
        return token;
    }

    public JSONObject request(String graphPath, Bundle params, String httpMethod)
            throws IOException, HttpUtils.NetworkUnavailableException, HttpUtils.HttpStatusException {
        throw new HttpUtils.NetworkUnavailableException("无法连接QQ服务");
    }
}
