/*
 * Wraps one list whose field name matches its element type's name, userTargetStatisticsData; the
 * getter returns the stored list reference, which is null until set.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.userTargetStatisticsData;

import java.util.List;

public class statistics_result {

    private List<userTargetStatisticsData> userTargetStatisticsData;

    public List<userTargetStatisticsData> getUserTargetStatisticsData() {
        return userTargetStatisticsData;
    }

    public void setUserTargetStatisticsData(List<userTargetStatisticsData> userTargetStatisticsData) {
        this.userTargetStatisticsData = userTargetStatisticsData;
    }
}
