/*
 * Wraps an integer code and a message string around a payload that splits targets into two lists,
 * one of InTargetListBean and one of OverTargetListBean. A caller reaches a target through
 * getData, then one of the two list getters, then an element. Each step can be null because
 * nothing fills the fields on construction. The two nested element classes declare the same
 * fourteen fields and accessors but share no common type, so code that handles both must be
 * written twice or copy values across by hand.
 */
package com.lorsaria.card.bean;

import java.util.List;

/**
 * No method reads code, so getData returns whatever was set, whatever value code holds.
 */
public class UserTargetEntity {

    private int code;
    private String msg;
    /**
     * Null on a new object, so calling a list getter on the result of getData throws
     * NullPointerException until setData has been called.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two lists by reference. The getters return the same List objects that were passed
     * to the setters, so adding to a returned list changes this bean's contents.
     */
    public static class DataBean {
        /**
         * Declared with InTargetListBean rather than UserTarget. These elements carry the four
         * extra fields blackUrl, clockTime, colorValue and coloursUrl, and they cannot be placed
         * in a List<UserTarget>.
         */
        private List<InTargetListBean> inTargetList;
        /**
         * The element type differs from inTargetList even though the fields match, so moving an
         * entry between the lists means building an OverTargetListBean and copying each field.
         */
        private List<OverTargetListBean> overTargetList;

        public List<InTargetListBean> getInTargetList() {
            return inTargetList;
        }

        public List<OverTargetListBean> getOverTargetList() {
            return overTargetList;
        }

        public void setInTargetList(List<InTargetListBean> inTargetList) {
            this.inTargetList = inTargetList;
        }

        public void setOverTargetList(List<OverTargetListBean> overTargetList) {
            this.overTargetList = overTargetList;
        }

        /**
         * Has the same ten fields as UserTarget plus blackUrl, clockTime, colorValue and
         * coloursUrl, fourteen in all, with one getter and one setter each and no other behavior.
         */
        public static class InTargetListBean {

            private String blackUrl;
            private String title;
            private String incentiveWords;
            private int userTargetId;
            /**
             * totalClockDays, hasClockDays and disClockDays are set separately and never
             * reconciled. A total of 21 with 7 done does not make disClockDays 14 unless a caller
             * sets it to 14.
             */
            private int totalClockDays;
            private int hasClockDays;
            private int isClock;
            /**
             * clockTime, startDate and endDate are plain strings, and no method parses them or
             * checks their order.
             */
            private String clockTime;
            private String startDate;
            private String endDate;
            private int isReplenish;
            /**
             * Colour and image values are stored as strings with no format check.
             */
            private String colorValue;
            private String coloursUrl;
            /**
             * disClockDays is not computed from the fields above it; it holds only what
             * setDisClockDays last stored.
             */
            private int disClockDays;

            public String getBlackUrl() {
                return blackUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getIncentiveWords() {
                return incentiveWords;
            }

            public int getUserTargetId() {
                return userTargetId;
            }

            public int getTotalClockDays() {
                return totalClockDays;
            }

            public int getHasClockDays() {
                return hasClockDays;
            }

            public int getIsClock() {
                return isClock;
            }

            public String getClockTime() {
                return clockTime;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getIsReplenish() {
                return isReplenish;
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

            public void setBlackUrl(String blackUrl) {
                this.blackUrl = blackUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIncentiveWords(String incentiveWords) {
                this.incentiveWords = incentiveWords;
            }

            public void setUserTargetId(int userTargetId) {
                this.userTargetId = userTargetId;
            }

            public void setTotalClockDays(int totalClockDays) {
                this.totalClockDays = totalClockDays;
            }

            public void setHasClockDays(int hasClockDays) {
                this.hasClockDays = hasClockDays;
            }

            public void setIsClock(int isClock) {
                this.isClock = isClock;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setIsReplenish(int isReplenish) {
                this.isReplenish = isReplenish;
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
        }

        /**
         * A field-for-field copy of InTargetListBean. A change to one class's fields has to be
         * repeated here, or the two lists stop carrying the same data.
         */
        public static class OverTargetListBean {

            private String blackUrl;
            private String title;
            private String incentiveWords;
            private int userTargetId;
            /**
             * The counts here are independent ints, as in InTargetListBean, and each is 0 until
             * its setter runs.
             */
            private int totalClockDays;
            private int hasClockDays;
            private int isClock;
            /**
             * String fields, including clockTime and the dates, start as null, so readers must
             * allow for missing values.
             */
            private String clockTime;
            private String startDate;
            private String endDate;
            private int isReplenish;
            private String colorValue;
            private String coloursUrl;
            private int disClockDays;

            public String getBlackUrl() {
                return blackUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getIncentiveWords() {
                return incentiveWords;
            }

            public int getUserTargetId() {
                return userTargetId;
            }

            public int getTotalClockDays() {
                return totalClockDays;
            }

            public int getHasClockDays() {
                return hasClockDays;
            }

            public int getIsClock() {
                return isClock;
            }

            public String getClockTime() {
                return clockTime;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getIsReplenish() {
                return isReplenish;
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

            public void setBlackUrl(String blackUrl) {
                this.blackUrl = blackUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIncentiveWords(String incentiveWords) {
                this.incentiveWords = incentiveWords;
            }

            public void setUserTargetId(int userTargetId) {
                this.userTargetId = userTargetId;
            }

            public void setTotalClockDays(int totalClockDays) {
                this.totalClockDays = totalClockDays;
            }

            public void setHasClockDays(int hasClockDays) {
                this.hasClockDays = hasClockDays;
            }

            public void setIsClock(int isClock) {
                this.isClock = isClock;
            }

            public void setClockTime(String clockTime) {
                this.clockTime = clockTime;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setIsReplenish(int isReplenish) {
                this.isReplenish = isReplenish;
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
        }
    }
}
