/*
 * Response model for a dated listing of clock-in targets, nested three levels deep: the top object
 * carries a numeric code, a message and a DataBean, the DataBean holds one group per date, and
 * each group holds the target entries shown for that date. Every class is a plain mutable bean
 * whose getters and setters only read or replace a field, so each field name must match its JSON
 * key exactly for a name-matching deserializer to fill it. No state is shared between instances,
 * and the only order needed is to populate before reading.
 */
package com.lorsaria.card.result;

import java.util.List;

public class Index_result {
    /**
     * code : 200
     * data : {"clockTargetList":[{"clockTargetList":[{"blackUrl":null,"clockTime":"23:34","colorValue":null,"coloursUrl":null,"disClockDays":1,"endDate":"2017-07-10","hasClockDays":0,"incentiveWords":"哈哈哈，跪地求取","isClock":1,"isReplenish":1,"startDate":"2017-07-10","title":"追取书友还要加引号才编唐","totalClockDays":1,"userTargetId":3},{"blackUrl":null,"clockTime":"23:35","colorValue":null,"coloursUrl":null,"disClockDays":2,"endDate":"2017-07-11","hasClockDays":1,"incentiveWords":"三折·","isClock":0,"isReplenish":0,"startDate":"2017-07-10","title":"发风骚的人","totalClockDays":2,"userTargetId":6}],"date":"2017-07-10"},{"clockTargetList":[],"date":"2017-07-11"},{"clockTargetList":[{"blackUrl":null,"clockTime":"23:34","colorValue":null,"coloursUrl":null,"disClockDays":1,"endDate":"2017-07-10","hasClockDays":0,"incentiveWords":"哈哈哈，跪地求取","isClock":1,"isReplenish":1,"startDate":"2017-07-10","title":"追取书友还要加引号才编唐","totalClockDays":1,"userTargetId":3},{"blackUrl":null,"clockTime":"23:35","colorValue":null,"coloursUrl":null,"disClockDays":2,"endDate":"2017-07-11","hasClockDays":1,"incentiveWords":"三折·","isClock":0,"isReplenish":0,"startDate":"2017-07-10","title":"发风骚的人","totalClockDays":2,"userTargetId":6}],"date":"2017-07-12"},{"clockTargetList":[{"blackUrl":null,"clockTime":"11:45","colorValue":null,"coloursUrl":null,"disClockDays":3,"endDate":"2017-07-12","hasClockDays":2,"incentiveWords":"寂寞的夜空","isClock":0,"isReplenish":0,"startDate":"2017-07-10","title":"你开了吗","totalClockDays":3,"userTargetId":7},{"blackUrl":null,"clockTime":"23:34","colorValue":null,"coloursUrl":null,"disClockDays":1,"endDate":"2017-07-10","hasClockDays":0,"incentiveWords":"哈哈哈，跪地求取","isClock":1,"isReplenish":1,"startDate":"2017-07-10","title":"追取书友还要加引号才编唐","totalClockDays":1,"userTargetId":3},{"blackUrl":null,"clockTime":"23:35","colorValue":null,"coloursUrl":null,"disClockDays":2,"endDate":"2017-07-11","hasClockDays":1,"incentiveWords":"三折·","isClock":0,"isReplenish":0,"startDate":"2017-07-10","title":"发风骚的人","totalClockDays":2,"userTargetId":6}],"date":"2017-07-13"},{"clockTargetList":[{"blackUrl":null,"clockTime":"23:34","colorValue":null,"coloursUrl":null,"disClockDays":1,"endDate":"2017-07-10","hasClockDays":0,"incentiveWords":"哈哈哈，跪地求取","isClock":1,"isReplenish":1,"startDate":"2017-07-10","title":"追取书友还要加引号才编唐","totalClockDays":1,"userTargetId":3},{"blackUrl":null,"clockTime":"23:35","colorValue":null,"coloursUrl":null,"disClockDays":2,"endDate":"2017-07-11","hasClockDays":1,"incentiveWords":"三折·","isClock":0,"isReplenish":0,"startDate":"2017-07-10","title":"发风骚的人","totalClockDays":2,"userTargetId":6}],"date":"2017-07-14"},{"clockTargetList":[{"blackUrl":null,"clockTime":"23:34","colorValue":null,"coloursUrl":null,"disClockDays":1,"endDate":"2017-07-10","hasClockDays":0,"incentiveWords":"哈哈哈，跪地求取","isClock":1,"isReplenish":1,"startDate":"2017-07-10","title":"追取书友还要加引号才编唐","totalClockDays":1,"userTargetId":3},{"blackUrl":null,"clockTime":"23:35","colorValue":null,"coloursUrl":null,"disClockDays":2,"endDate":"2017-07-11","hasClockDays":1,"incentiveWords":"三折·","isClock":0,"isReplenish":0,"startDate":"2017-07-10","title":"发风骚的人","totalClockDays":2,"userTargetId":6}],"date":"2017-07-15"}]}
     * msg : success
     */

    private int code;
    /**
     * Null until set, so a caller needs a null check before descending into the date groups.
     */
    private DataBean data;
    private String msg;

    /**
     * Primitive int, so an absent code reads as 0 rather than null; the sample pairs 200 with the
     * message success.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Wrapper around the per-date groups. Its key reuses the name clockTargetList, which at this
     * level holds day groups, while the same key one level down holds target entries.
     */
    public static class DataBean {
        private List<ClockTargetListBeanX> clockTargetList;

        public List<ClockTargetListBeanX> getClockTargetList() {
            return clockTargetList;
        }

        public void setClockTargetList(List<ClockTargetListBeanX> clockTargetList) {
            this.clockTargetList = clockTargetList;
        }

        /**
         * One date's group. In the sample a day with no targets still appears, with an empty list
         * rather than being left out. The same target can also recur in several days' groups, as
         * ids 3 and 6 do, so a caller that gathers targets across days gets duplicates unless it
         * de-duplicates by userTargetId.
         */
        public static class ClockTargetListBeanX {
            /**
             * clockTargetList : [{"blackUrl":null,"clockTime":"23:34","colorValue":null,"coloursUrl":null,"disClockDays":1,"endDate":"2017-07-10","hasClockDays":0,"incentiveWords":"哈哈哈，跪地求取","isClock":1,"isReplenish":1,"startDate":"2017-07-10","title":"追取书友还要加引号才编唐","totalClockDays":1,"userTargetId":3},{"blackUrl":null,"clockTime":"23:35","colorValue":null,"coloursUrl":null,"disClockDays":2,"endDate":"2017-07-11","hasClockDays":1,"incentiveWords":"三折·","isClock":0,"isReplenish":0,"startDate":"2017-07-10","title":"发风骚的人","totalClockDays":2,"userTargetId":6}]
             * date : 2017-07-10
             */

            private String date;
            /**
             * Element type is the innermost bean, unlike the DataBean list of the same name. The
             * date beside it is plain year-month-day text that nothing here parses, sorts or
             * checks.
             */
            private List<ClockTargetListBean> clockTargetList;

            public List<ClockTargetListBean> getClockTargetList() {
                return clockTargetList;
            }

            public String getDate() {
                return date;
            }

            public void setClockTargetList(List<ClockTargetListBean> clockTargetList) {
                this.clockTargetList = clockTargetList;
            }

            public void setDate(String date) {
                this.date = date;
            }

            /**
             * One target as shown under a given day. Its fields are flat copies of the JSON
             * values: text, int counters, int flags, and three Object fields that hold whatever
             * the deserializer produces.
             */
            public static class ClockTargetListBean {
                /**
                 * blackUrl : null
                 * clockTime : 23:34
                 * colorValue : null
                 * coloursUrl : null
                 * disClockDays : 1
                 * endDate : 2017-07-10
                 * hasClockDays : 0
                 * incentiveWords : 哈哈哈，跪地求取
                 * isClock : 1
                 * isReplenish : 1
                 * startDate : 2017-07-10
                 * title : 追取书友还要加引号才编唐
                 * totalClockDays : 1
                 * userTargetId : 3
                 */

                private Object blackUrl;
                /**
                 * Hour and minute as text, such as 23:34; it is not parsed or checked here.
                 */
                private String clockTime;
                /**
                 * Typed Object, like blackUrl and coloursUrl, because the sample held only null. A
                 * non-null value arrives as whatever type the deserializer picks, so a reader must
                 * check its type before casting.
                 */
                private Object colorValue;
                private Object coloursUrl;
                /**
                 * In the sample the three day counters move together, for example disClockDays 3,
                 * hasClockDays 2 and totalClockDays 3, but this bean enforces no relation between
                 * them.
                 */
                private int disClockDays;
                private String endDate;
                private int hasClockDays;
                private String incentiveWords;
                /**
                 * Stored as an int rather than a boolean, as is isReplenish; the sample uses only
                 * 0 and 1. A missing key leaves the default 0, so absence cannot be told apart
                 * from an explicit 0.
                 */
                private int isClock;
                private int isReplenish;
                /**
                 * Start and end dates are year-month-day text; for a one-day target the sample
                 * gives the same value for both, and no ordering between them is checked.
                 */
                private String startDate;
                private String title;
                private int totalClockDays;
                /**
                 * Recurs across day groups with identical field values in the sample, so it is the
                 * key to use when matching the same target on different dates.
                 */
                private int userTargetId;

                public Object getBlackUrl() {
                    return blackUrl;
                }

                public String getClockTime() {
                    return clockTime;
                }

                public Object getColorValue() {
                    return colorValue;
                }

                public Object getColoursUrl() {
                    return coloursUrl;
                }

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

                public void setBlackUrl(Object blackUrl) {
                    this.blackUrl = blackUrl;
                }

                public void setClockTime(String clockTime) {
                    this.clockTime = clockTime;
                }

                public void setColorValue(Object colorValue) {
                    this.colorValue = colorValue;
                }

                public void setColoursUrl(Object coloursUrl) {
                    this.coloursUrl = coloursUrl;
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
        }
    }
}
