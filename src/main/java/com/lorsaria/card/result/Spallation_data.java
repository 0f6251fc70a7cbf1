/*
 * Mutable wrapper holding one list of UserSpallationList entries, which stays null until its
 * setter runs or a deserializer fills it.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.UserSpallationList;

import java.util.List;

public class Spallation_data {
    private List<UserSpallationList> userSpallationList;

    public List<UserSpallationList> getUserSpallationList() {
        return userSpallationList;
    }

    public void setUserSpallationList(List<UserSpallationList> userSpallationList) {
        this.userSpallationList = userSpallationList;
    }
}
