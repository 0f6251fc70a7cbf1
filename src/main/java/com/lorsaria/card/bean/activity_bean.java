/*
 * Holds one activity's status, title, id, award, image and willnum values, each with a plain
 * getter and setter.
 */
package com.lorsaria.card.bean;

public class activity_bean {

    /**
     * activityStatus is an int with no range check, so any value that is set is returned
     * unchanged.
     */
    private int activityStatus;
    private String title;
    private int targetId;//活动ID
    /**
     * willnum is a String, not a number, so counting or comparing it means the caller has to parse
     * it.
     */
    private String willnum;
    private String activityAward;
    private String activityImg;

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getActivityAward() {
        return activityAward;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getWillnum() {
        return willnum;
    }

    public void setActivityAward(String activityAward) {
        this.activityAward = activityAward;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWillnum(String willnum) {
        this.willnum = willnum;
    }
}
