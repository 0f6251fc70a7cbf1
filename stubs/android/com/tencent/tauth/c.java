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

public class c {
    private final QQToken token = new QQToken();

    public static c a(String appId, Context context) {
        c t = new c();
        t.token.appId = appId;
        return t;
    }

    //登录
    public int a(Activity activity, String scope, b listener) {
        notInstalled(listener);
        return 0;
    }

    //分享到QQ
    public void a(Activity activity, Bundle params, b listener) {
        notInstalled(listener);
    }

    //分享到QQ空间
    public void b(Activity activity, Bundle params, b listener) {
        notInstalled(listener);
    }

    private static void notInstalled(b listener) {
        listener.onError(new d(-1, "未安装QQ", null));
    }

    public boolean a(int requestCode, int resultCode, Intent data, b listener) {
        return false;
    }

    public void a(Intent data, b listener) {
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void a(String openId) {
        token.openId = openId;
    }

    public void a(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresIn = expiresIn;
    }

    public QQToken b() {
        return token;
    }

    public JSONObject a(String graphPath, Bundle params, String httpMethod)
            throws IOException, HttpUtils.NetworkUnavailableException, HttpUtils.HttpStatusException {
        throw new HttpUtils.NetworkUnavailableException("无法连接QQ服务");
    }
}
