/*
 * Holds only access_token and openid from the WeChat access_token reply. Any other fields in that
 * reply are not kept by this class.
 */
package com.lorsaria.card.result;

/**
 * 微信 access_token 接口的返回。
 */
public class Weixin_result {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
