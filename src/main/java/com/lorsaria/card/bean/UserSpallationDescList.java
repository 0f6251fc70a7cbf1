/*
 * Plain data holder for one entry with a time and a description, both strings and null until set.
 */
package com.lorsaria.card.bean;

public class UserSpallationDescList {
    private String time;
    private String desc;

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
