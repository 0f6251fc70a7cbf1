/*
 * Request parameters that identify a user, a channel and one target, all as strings and null until
 * set. Like Index_Request it holds userId and channelid, and it adds targetId.
 */
package com.lorsaria.card.request;

public class Detail_request {
    private String userId;
    private String channelid;
    private String targetId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
