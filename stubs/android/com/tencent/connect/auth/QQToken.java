// Plain stand-in for the QQ SDK's QQToken: the app id, openid and access token set on the entry.
package com.tencent.connect.auth;

public class QQToken {
    public String appId, openId, accessToken, expiresIn;
}
