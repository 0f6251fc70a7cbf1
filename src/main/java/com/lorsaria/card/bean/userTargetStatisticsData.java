/*
 * Holds per-target counts for statistics. The three day counts are separate ints that no method
 * adds up or checks against each other.
 */
package com.lorsaria.card.bean;

public class userTargetStatisticsData {
    /**
     * Kept as a String, unlike the int ids in the other target beans.
     */
    private String userTargetId;//目标ID
    private String title;//目标标题
    private int disClockDays;//还差多少天
    private int hasClockDays;//已打卡天数
    /**
     * For example, setting hasClockDays to 12 and disClockDays to 8 leaves noClockDays at 0 on a
     * new object until setNoClockDays is called.
     */
    private int noClockDays;//未打卡

    public int getDisClockDays() {
        return disClockDays;
    }

    public int getHasClockDays() {
        return hasClockDays;
    }

    public int getNoClockDays() {
        return noClockDays;
    }

    public String getTitle() {
        return title;
    }

    public String getUserTargetId() {
        return userTargetId;
    }

    public void setDisClockDays(int disClockDays) {
        this.disClockDays = disClockDays;
    }

    public void setHasClockDays(int hasClockDays) {
        this.hasClockDays = hasClockDays;
    }

    public void setNoClockDays(int noClockDays) {
        this.noClockDays = noClockDays;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserTargetId(String userTargetId) {
        this.userTargetId = userTargetId;
    }
}
