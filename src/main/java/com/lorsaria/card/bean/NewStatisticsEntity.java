/*
 * Holds an envelope of code, msg and a DataBean of statistics. The DataBean has whole-user
 * counters for clock days and for targets in several states, plus a list with one entry per user
 * target giving its title, its start and end date strings and its own clock-day counters. Every
 * value is set from outside and returned as stored; no method computes, totals or cross-checks any
 * counter.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class NewStatisticsEntity {

    private int code;
    private String msg;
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
     * The target counters newTarget, underwayTarget, completeTarget and unfinishedTarget are
     * independent ints, so their sum need not match the size of userTargetStatisticsData; setting
     * underwayTarget to 2 with an empty list is accepted.
     */
    public static class DataBean {
        private int conClockDays;
        private int newTarget;
        private int underwayTarget;
        /**
         * totalClockDays and hasClockDays are stored apart with no relation enforced; with 30 and
         * 12 set, their difference of 18 is not stored anywhere and must be computed by whoever
         * needs it.
         */
        private int totalClockDays;
        private int hasClockDays;
        private int completeTarget;
        private int unfinishedTarget;
        /**
         * The getter returns this same list reference; a list never set reads as null, so callers
         * iterating it need a null check.
         */
        private List<UserTargetStatisticsDataBean> userTargetStatisticsData;

        public int getConClockDays() {
            return conClockDays;
        }

        public int getNewTarget() {
            return newTarget;
        }

        public int getUnderwayTarget() {
            return underwayTarget;
        }

        public int getTotalClockDays() {
            return totalClockDays;
        }

        public int getHasClockDays() {
            return hasClockDays;
        }

        public int getCompleteTarget() {
            return completeTarget;
        }

        public int getUnfinishedTarget() {
            return unfinishedTarget;
        }

        public List<UserTargetStatisticsDataBean> getUserTargetStatisticsData() {
            return userTargetStatisticsData;
        }

        public void setConClockDays(int conClockDays) {
            this.conClockDays = conClockDays;
        }

        public void setNewTarget(int newTarget) {
            this.newTarget = newTarget;
        }

        public void setUnderwayTarget(int underwayTarget) {
            this.underwayTarget = underwayTarget;
        }

        public void setTotalClockDays(int totalClockDays) {
            this.totalClockDays = totalClockDays;
        }

        public void setHasClockDays(int hasClockDays) {
            this.hasClockDays = hasClockDays;
        }

        public void setCompleteTarget(int completeTarget) {
            this.completeTarget = completeTarget;
        }

        public void setUnfinishedTarget(int unfinishedTarget) {
            this.unfinishedTarget = unfinishedTarget;
        }

        public void setUserTargetStatisticsData(List<UserTargetStatisticsDataBean> userTargetStatisticsData) {
            this.userTargetStatisticsData = userTargetStatisticsData;
        }

        /**
         * The per-target counters are likewise independent; setting hasClockDays to 12 and
         * noClockDays to 3 leaves disClockDays at 0 until it is set too.
         */
        public static class UserTargetStatisticsDataBean {
            private int disClockDays;
            private String startDate;
            private int hasClockDays;
            private String title;
            private int noClockDays;
            /**
             * A primitive int, so a missing id reads as 0 rather than null.
             */
            private int userTargetId;
            private String endDate;

            public int getDisClockDays() {
                return disClockDays;
            }

            public String getStartDate() {
                return startDate;
            }

            public int getHasClockDays() {
                return hasClockDays;
            }

            public String getTitle() {
                return title;
            }

            public int getNoClockDays() {
                return noClockDays;
            }

            public int getUserTargetId() {
                return userTargetId;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setDisClockDays(int disClockDays) {
                this.disClockDays = disClockDays;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setHasClockDays(int hasClockDays) {
                this.hasClockDays = hasClockDays;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setNoClockDays(int noClockDays) {
                this.noClockDays = noClockDays;
            }

            public void setUserTargetId(int userTargetId) {
                this.userTargetId = userTargetId;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }
        }
    }
}
