/*
 * Payload holding only a channel id and a user id, both as strings, so a user id is quoted in JSON
 * even when it is numeric.
 */
package com.lorsaria.card.request;

public class Index_Request {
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

    /**
     * channelid : 渠道号
     * userId : 用户ID
     */

    private String channelid;
    private String userId;


}
