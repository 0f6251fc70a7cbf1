/*
 * Records one invite as an inviteName and a time, both plain Strings stored without parsing or
 * format checks.
 */
package com.lorsaria.card.bean;

public class UserInviteList {

    private String inviteName;
    private String time;

    public String getInviteName() {
        return inviteName;
    }

    public String getTime() {
        return time;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
