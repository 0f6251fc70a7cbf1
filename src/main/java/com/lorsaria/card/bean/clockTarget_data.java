/*
 * Groups three lists: two lists of UserTarget, and one list of UserTarget_list in which each entry
 * pairs a date string with its own UserTarget list. The same object therefore holds targets both
 * flat and grouped under dates.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class clockTarget_data {
    /**
     * These fields have package access, so other classes in this package can read or replace them
     * without going through the setters.
     */
    List<UserTarget> inTargetList;
    List<UserTarget> overTargetList;
    List<UserTarget_list> clockTargetList;

    public List<UserTarget_list> getClockTargetList() {
        return clockTargetList;
    }

    public List<UserTarget> getInTargetList() {
        return inTargetList;
    }

    public List<UserTarget> getOverTargetList() {
        return overTargetList;
    }

    public void setClockTargetList(List<UserTarget_list> clockTargetList) {
        this.clockTargetList = clockTargetList;
    }

    public void setInTargetList(List<UserTarget> inTargetList) {
        this.inTargetList = inTargetList;
    }

    public void setOverTargetList(List<UserTarget> overTargetList) {
        this.overTargetList = overTargetList;
    }
}
