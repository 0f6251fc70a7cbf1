/*
 * Plain data holder for one entry with a title, a time and a description, all as strings. Every
 * field is null until its setter is called.
 */
package com.lorsaria.card.bean;

public class UserReplenishUsageList {
    private String title;
    private String time;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
