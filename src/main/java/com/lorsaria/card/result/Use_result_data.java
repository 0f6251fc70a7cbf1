/*
 * Mutable wrapper around one list of UserReplenishUsageList entries; the getter returns the stored
 * list reference, or null if nothing was set.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.UserReplenishUsageList;

import java.util.List;

public class Use_result_data {
    private List<UserReplenishUsageList> userReplenishUsageList;

    public List<UserReplenishUsageList> getUserReplenishUsageList() {
        return userReplenishUsageList;
    }

    public void setUserReplenishUsageList(List<UserReplenishUsageList> userReplenishUsageList) {
        this.userReplenishUsageList = userReplenishUsageList;
    }
}
