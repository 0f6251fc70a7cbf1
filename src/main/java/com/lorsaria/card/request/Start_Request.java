/*
 * Payload of five string fields: device id, channel id, user id, invite code and type, each with a
 * getter and setter.
 */
package com.lorsaria.card.request;

public class Start_Request {
    private String imei;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    private String channelid;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * imei : 设备号
     * userId : 存储在本地的用户id
     */



    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * inviteCode and type do not appear in the field comment's sample, and they stay null unless
     * their setters are called.
     */
    private String inviteCode;
    private String type;
    private String userId;
}
