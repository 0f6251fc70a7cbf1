/*
 * Mutable bean for one user's invitation summary: an invite code, two int counts and a list of
 * invite entries, each read and written through plain getters and setters with no checks.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.UserInviteList;

import java.util.List;

public class Invite_data {

    /**
     * inviteCode : ABCD
     * inviteNum : 0
     * replenishNum : 0
     * userInviteList : []
     */

    private String inviteCode;
    private int inviteNum;
    private int replenishNum;
    /**
     * The sample shows an empty array here, so callers should handle an empty list as well as
     * null; the two int counts fall back to 0 when absent.
     */
    private List<UserInviteList> userInviteList;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getReplenishNum() {
        return replenishNum;
    }

    public List<UserInviteList> getUserInviteList() {
        return userInviteList;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setReplenishNum(int replenishNum) {
        this.replenishNum = replenishNum;
    }

    public void setUserInviteList(List<UserInviteList> userInviteList) {
        this.userInviteList = userInviteList;
    }
}
