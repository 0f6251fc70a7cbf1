/*
 * Flat bean of target fields for a request payload: ids, channel, dates, times, title, words and
 * an icon id, each with a getter and setter. Nothing here validates or converts values, and every
 * setter stores exactly what it is given.
 */
package com.lorsaria.card.request;

public class Add_request {
    /**
     * Int fields such as categoryId and iconId stay 0 when never set, while unset Strings stay
     * null, so a serializer cannot tell an unset int from an explicit 0.
     */
    private int categoryId;

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getUserTargetId() {
        return userTargetId;
    }

    public void setUserTargetId(String userTargetId) {
        this.userTargetId = userTargetId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String  channelid;
    private String  userId;
    /**
     * userTargetId is a String here but an int in Clock_request, so a JSON writer quotes it here
     * and emits a bare number there.
     */
    private String userTargetId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Dates and times are kept as plain strings; this class neither checks nor parses their
     * format.
     */
    private String startDate;//开始日期

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIncentiveWords() {
        return incentiveWords;
    }

    public void setIncentiveWords(String incentiveWords) {
        this.incentiveWords = incentiveWords;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    private String endDate;//结束日期

    private String reminderTime;
    private String title;
    private String incentiveWords;
    private String clockTime;
    private String weekTime;

    private int iconId;
}
