/*
 * Mutable wrapper for two lists that share the element type activity_bean, one for banner entries
 * and one for the main listing. Each list is null until set, and the two are filled independently.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.activity_bean;

import java.util.List;

public class activity_result {



    private List<activity_bean> activityBannerList;


    private List<activity_bean> activityList;

    public List<activity_bean> getActivityBannerList() {
        return activityBannerList;
    }

    public List<activity_bean> getActivityList() {
        return activityList;
    }

    public void setActivityBannerList(List<activity_bean> activityBannerList) {
        this.activityBannerList = activityBannerList;
    }

    public void setActivityList(List<activity_bean> activityList) {
        this.activityList = activityList;
    }
}
