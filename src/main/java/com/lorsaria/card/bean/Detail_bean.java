/*
 * Gathers one item's detail fields in a single flat mutable object: award text, two image strings,
 * rule and hint lists, status and charge flags as ints, clock and date values as strings, cost and
 * participant arrays, and counts and limits. Each field has one getter and one setter that read or
 * replace it directly, with no derived values and no cross-field checks.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class Detail_bean {

    private String activityAward;
    private String activityImg;
    private String activityImg2;
    private List<String> activityRules;
    private int activityStatus;
    /**
     * Time and date values here are plain Strings that are never parsed, so any ordering or
     * arithmetic on them must parse first; comparing them as Strings orders by characters, so
     * "10:00" sorts before "9:00".
     */
    private String clockProcess;
    private String clockTime;
    /**
     * getCosts and setCosts pass the array reference through unchanged, so writing costs[0] on a
     * returned array alters what later getCosts calls see.
     */
    private int[] costs;
    private String deadline;
    private String deadlineCut;
    /**
     * Stored as a String while costs are ints, so combining the deposit with a cost needs a
     * conversion first.
     */
    private String deposit;
    private String endDate;
    private List<String> hints;
    private String incentiveWords;
    /**
     * An int rather than a boolean, so this class accepts any value, not only two.
     */
    private int isCharge;
    /**
     * Kept separately from participants; nothing here ties it to participants.length, so a count
     * of 5 with a two-element array is representable.
     */
    private int partPeopleNum;
    private String[] participants;
    private String startDate;
    private int targetId;
    private String title;
    /**
     * No setter compares willnum or partPeopleNum with upperLimit, so an upperLimit of 0 is stored
     * like any other value.
     */
    private int upperLimit;
    private int willnum;

    public String getActivityAward() {
        return activityAward;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityImg2() {
        return activityImg2;
    }

    public List<String> getActivityRules() {
        return activityRules;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getClockProcess() {
        return clockProcess;
    }

    public String getClockTime() {
        return clockTime;
    }

    public int[] getCosts() {
        return costs;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getDeadlineCut() {
        return deadlineCut;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<String> getHints() {
        return hints;
    }

    public String getIncentiveWords() {
        return incentiveWords;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public int getPartPeopleNum() {
        return partPeopleNum;
    }

    public String[] getParticipants() {
        return participants;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public int getWillnum() {
        return willnum;
    }

    public void setActivityAward(String activityAward) {
        this.activityAward = activityAward;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setActivityImg2(String activityImg2) {
        this.activityImg2 = activityImg2;
    }

    public void setActivityRules(List<String> activityRules) {
        this.activityRules = activityRules;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setClockProcess(String clockProcess) {
        this.clockProcess = clockProcess;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public void setCosts(int[] costs) {
        this.costs = costs;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDeadlineCut(String deadlineCut) {
        this.deadlineCut = deadlineCut;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHints(List<String> hints) {
        this.hints = hints;
    }

    public void setIncentiveWords(String incentiveWords) {
        this.incentiveWords = incentiveWords;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public void setPartPeopleNum(int partPeopleNum) {
        this.partPeopleNum = partPeopleNum;
    }

    public void setParticipants(String[] participants) {
        this.participants = participants;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }

    public void setWillnum(int willnum) {
        this.willnum = willnum;
    }
}
