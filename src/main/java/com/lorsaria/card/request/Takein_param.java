/*
 * Payload of channel id, user id and invite code, all strings. The class does not check the invite
 * code's length or characters, so the six-letter sample is just one value it might hold.
 */
package com.lorsaria.card.request;

public class Takein_param {

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * channelid : po
     * userId : 25
     * inviteCode : aaaaaa
     */

    private String channelid;
    private String userId;
    private String inviteCode;
}
