/*
 * Payload of a user id and a channel id, both strings; the field comment's sample lists only
 * userId.
 */
package com.lorsaria.card.request;

public class Spallation_request {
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
     * userId : 30
     */

    private String userId;
    private String channelid;




}
