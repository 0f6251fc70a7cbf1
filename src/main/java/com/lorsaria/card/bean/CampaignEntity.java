/*
 * Models an envelope of int code, String msg and a DataBean that carries two separate lists, one
 * of banner entries and one of activity entries. Each entry records award text, image and cover
 * strings, an int status, a targetId, a title and a willnum count; the banner entry adds an int
 * type. Nothing links the two lists or checks ids, so nothing stops the same targetId from
 * appearing in both. All state sits in plain fields that are read and written through getters and
 * setters.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class CampaignEntity {

    /**
     * Defaults to 0 when never set, so reading this field alone cannot tell an explicit 0 from a
     * missing assignment.
     */
    private int code;
    private DataBean data;
    private String msg;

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
     * Each list getter returns the stored list itself, so adding or removing through the returned
     * reference changes this bean; a list that was never set comes back as null rather than empty.
     */
    public static class DataBean {
        private List<ActivityBannerListBean> activityBannerList;
        private List<ActivityListBean> activityList;

        public List<ActivityBannerListBean> getActivityBannerList() {
            return activityBannerList;
        }

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public void setActivityBannerList(List<ActivityBannerListBean> activityBannerList) {
            this.activityBannerList = activityBannerList;
        }

        public void setActivityList(List<ActivityListBean> activityList) {
            this.activityList = activityList;
        }

        public static class ActivityBannerListBean {
            private String activityAward;
            private String activityImg;
            /**
             * Kept as a raw int; no constants or checks here limit which values it may hold.
             */
            private int activityStatus;
            private String cover;
            private int targetId;
            private String title;
            /**
             * Present only on banner entries; the other seven fields match ActivityListBean name
             * for name, yet the two are distinct types and an instance of one cannot be stored in
             * a list of the other.
             */
            private int type;
            private int willnum;

            public String getActivityAward() {
                return activityAward;
            }

            public String getActivityImg() {
                return activityImg;
            }

            public int getActivityStatus() {
                return activityStatus;
            }

            public String getCover() {
                return cover;
            }

            public int getTargetId() {
                return targetId;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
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

            public void setActivityStatus(int activityStatus) {
                this.activityStatus = activityStatus;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setWillnum(int willnum) {
                this.willnum = willnum;
            }
        }

        /**
         * This class and ActivityBannerListBean share no supertype other than Object, so code that
         * handles both must treat them separately or copy fields across.
         */
        public static class ActivityListBean {
            private String activityAward;
            private String activityImg;
            private int activityStatus;
            private String cover;
            private int targetId;
            private String title;
            private int willnum;

            public String getActivityAward() {
                return activityAward;
            }

            public String getActivityImg() {
                return activityImg;
            }

            public int getActivityStatus() {
                return activityStatus;
            }

            public String getCover() {
                return cover;
            }

            public int getTargetId() {
                return targetId;
            }

            public String getTitle() {
                return title;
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

            public void setActivityStatus(int activityStatus) {
                this.activityStatus = activityStatus;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWillnum(int willnum) {
                this.willnum = willnum;
            }
        }
    }
}
