/*
 * Payment request parameters: channel id, user id, target id and a money amount.
 */
package com.lorsaria.card.request;

public class Pay_param {
    private String channelid;
    private String userId;
    /**
     * money is an int, so only whole units fit. It reads 0 when never set, and an amount like 9.5
     * cannot be held.
     */
    private int money;
    private String targetId;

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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
