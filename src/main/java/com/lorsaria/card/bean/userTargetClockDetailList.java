/*
 * Holds one dated entry with the int values isClock, isReplenish and is_check, all stored without
 * checks.
 */
package com.lorsaria.card.bean;

public class userTargetClockDetailList {

    private String date;
    private int isClock;
    private int isReplenish;
    /**
     * This is the only field in these files with an explicit initializer. Since 0 is also the
     * default for an int field, a new object reads 0 either way.
     */
    private int is_check = 0;

    public String getDate() {
        return date;
    }

    public int getIsClock() {
        return isClock;
    }

    public int getIsReplenish() {
        return isReplenish;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsClock(int isClock) {
        this.isClock = isClock;
    }

    public void setIsReplenish(int isReplenish) {
        this.isReplenish = isReplenish;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }
}
