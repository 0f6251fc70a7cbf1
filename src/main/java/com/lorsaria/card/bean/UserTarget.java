/*
 * Holds one target record as plain values, with a getter and setter for each of its ten fields. No
 * method computes, validates or links one field to another, so whatever a caller sets is what the
 * next getter returns.
 */
package com.lorsaria.card.bean;

public class UserTarget {
    private int userTargetId;
    private String title;
    private String incentiveWords;
    /**
     * disClockDays, hasClockDays and totalClockDays are independent. Setting totalClockDays to 30
     * and hasClockDays to 10 does not make disClockDays 20; it keeps its last set value, which is
     * 0 on a new object.
     */
    private int disClockDays;
    /**
     * Dates stay as strings with no parsing or format check, so a start date after the end date is
     * stored unchanged.
     */
    private String endDate;
    private int hasClockDays;
    private int isClock;
    private int isReplenish;
    private String startDate;
    private int totalClockDays;

    public int getDisClockDays() {
        return disClockDays;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getHasClockDays() {
        return hasClockDays;
    }

    public String getIncentiveWords() {
        return incentiveWords;
    }

    public int getIsClock() {
        return isClock;
    }

    public int getIsReplenish() {
        return isReplenish;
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

    public int getUserTargetId() {
        return userTargetId;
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

    public void setIncentiveWords(String incentiveWords) {
        this.incentiveWords = incentiveWords;
    }

    public void setIsClock(int isClock) {
        this.isClock = isClock;
    }

    public void setIsReplenish(int isReplenish) {
        this.isReplenish = isReplenish;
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

    public void setUserTargetId(int userTargetId) {
        this.userTargetId = userTargetId;
    }
}
