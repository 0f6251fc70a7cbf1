/*
 * Pairs a date string with a list of UserTarget records. Both are stored and returned as given,
 * and the list is shared by reference rather than copied.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class UserTarget_list {

    private List<UserTarget> clockTargetList;
    private String date;

    public List<UserTarget> getClockTargetList() {
        return clockTargetList;
    }

    public String getDate() {
        return date;
    }

    public void setClockTargetList(List<UserTarget> clockTargetList) {
        this.clockTargetList = clockTargetList;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
