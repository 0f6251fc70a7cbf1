/*
 * Payload for a third-party login: channel, openid, a registration type number, nickname, avatar
 * and device id, each with a plain getter and setter.
 */
package com.lorsaria.card.request;

public class qq_Login_Request {
    /**
     * channelid : 渠道号
     * openid : 登录成功獲取的openid
     * regtype : 2====微信 3===qq
     * nickName : qq昵称
     * avatar : qq头像
     * imei : 设备号
     */

    private String channelid;
    private String openid;
    /**
     * Left unset it stays 0, which is neither of the two values listed in the comment above, so
     * callers need to set it explicitly.
     */
    private int regtype;
    private String nickName;
    /**
     * avatar is held as a string, not as image data.
     */
    private String avatar;
    private String imei;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getRegtype() {
        return regtype;
    }

    public void setRegtype(int regtype) {
        this.regtype = regtype;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
