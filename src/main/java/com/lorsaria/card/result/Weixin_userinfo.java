/*
 * Holds three string fields from the WeChat userinfo reply: openid, nickname and headimgurl. Each
 * field has its own getter and setter, and any other field in that reply is not kept.
 */
package com.lorsaria.card.result;

/**
 * 微信 userinfo 接口的返回。
 */
public class Weixin_userinfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
