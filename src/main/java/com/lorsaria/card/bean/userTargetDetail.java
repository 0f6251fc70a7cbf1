/*
 * Collects the full detail of one target: display strings, day counts, reminder settings and a
 * list of dated entries of type userTargetClockDetailList. Every member is a field with a getter
 * and setter that stores or returns it unchanged. Counts such as hasClockDays, disClockDays and
 * totalClockDays therefore agree only if the caller sets them to agree.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class userTargetDetail {
    private String blackUrl;//目标背景
    private String title;//任务详细标题
    private String incentiveWords;//鼓励语
    /**
     * userTargetId is an int here but a String in userTargetStatisticsData. Matching the two needs
     * a conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private int userTargetId;//我的目标列表ID
    private int totalClockDays;//打卡总天数
    private int hasClockDays;//已经打卡天数
    private String clockTime;//闹钟时间
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String colorValue;//颜色值
    private String coloursUrl;//彩色图标
    private int disClockDays;//还差打卡天数
    /**
     * Held as one string. No method splits it, so a value like 1,3,5 is read back exactly as it
     * was set.
     */
    private String reminderTime;//星期几闹钟提醒，如1,2,3,4,5,6,7
    /**
     * laConClockDays has no derived value. It and hiConClockDays are set independently, and
     * nothing keeps one from exceeding the other.
     */
    private int laConClockDays;
    private int hiConClockDays;//最长连续天数
    private int iconId;//我的目标图标ID
    /**
     * Null until set. The getter returns this same List object, so changes made through it alter
     * the detail directly.
     */
    private List<userTargetClockDetailList> userTargetClockDetailList;//打卡日期
    /**
     * weekTime and clockTime are separate strings, and setting one leaves the other unchanged.
     */
    private String weekTime;//闹钟时间（本周起）

    public String getBlackUrl() {
        return blackUrl;
    }

    public String getClockTime() {
        return clockTime;
    }

    public String getColorValue() {
        return colorValue;
    }

    public String getColoursUrl() {
        return coloursUrl;
    }

    public int getDisClockDays() {
        return disClockDays;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getHasClockDays() {
        return hasClockDays;
    }

    public int getHiConClockDays() {
        return hiConClockDays;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIncentiveWords() {
        return incentiveWords;
    }

    public int getLaConClockDays() {
        return laConClockDays;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalClockDays() {
        return totalClockDays;
    }

    public List<userTargetClockDetailList> getUserTargetClockDetailList() {
        return userTargetClockDetailList;
    }

    public int getUserTargetId() {
        return userTargetId;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setBlackUrl(String blackUrl) {
        this.blackUrl = blackUrl;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public void setColoursUrl(String coloursUrl) {
        this.coloursUrl = coloursUrl;
    }

    public void setDisClockDays(int disClockDays) {
        this.disClockDays = disClockDays;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHasClockDays(int hasClockDays) {
        this.hasClockDays = hasClockDays;
    }

    public void setHiConClockDays(int hiConClockDays) {
        this.hiConClockDays = hiConClockDays;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setIncentiveWords(String incentiveWords) {
        this.incentiveWords = incentiveWords;
    }

    public void setLaConClockDays(int laConClockDays) {
        this.laConClockDays = laConClockDays;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalClockDays(int totalClockDays) {
        this.totalClockDays = totalClockDays;
    }

    /**
     * The fully qualified type names the same class as the unqualified
     * List<userTargetClockDetailList> on the field and the getter.
     */
    public void setUserTargetClockDetailList(List<com.lorsaria.card.bean.userTargetClockDetailList> userTargetClockDetailList) {
        this.userTargetClockDetailList = userTargetClockDetailList;
    }

    public void setUserTargetId(int userTargetId) {
        this.userTargetId = userTargetId;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }
}
