/*
 * Flat payload holding user, target, channel and date fields for one request, plus an int
 * isReplenish.
 */
package com.lorsaria.card.request;

public class Clock_request {
    /**
     * Stays 0 unless set, and the class places no limit on which int values it stores.
     */
    private int isReplenish;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    private String channelid;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsReplenish() {
        return isReplenish;
    }

    public void setIsReplenish(int isReplenish) {
        this.isReplenish = isReplenish;
    }

    public int getUserTargetId() {
        return userTargetId;
    }

    public void setUserTargetId(int userTargetId) {
        this.userTargetId = userTargetId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * An int here, unlike the String userTargetId in Add_request, so JSON writers emit it
     * unquoted.
     */
    private int userTargetId;
    private String date;

    private String userId;
}
