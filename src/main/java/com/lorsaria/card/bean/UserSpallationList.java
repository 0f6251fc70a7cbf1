/*
 * Groups a date String and a userId String with a list of UserSpallationDescList entries; the
 * getter hands back the stored list reference, which is null until setUserSpallationDescList is
 * called.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class UserSpallationList {
    private String date;
    private String userId;
    private List<UserSpallationDescList> userSpallationDescList;

    public String getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }

    public List<UserSpallationDescList> getUserSpallationDescList() {
        return userSpallationDescList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSpallationDescList(List<UserSpallationDescList> userSpallationDescList) {
        this.userSpallationDescList = userSpallationDescList;
    }
}
