/*
 * Mutable bean pairing a user's avatar and nickname with a total day count and a list of mood
 * entries; each accessor only returns or replaces its own field.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.userTargetMood;

import java.util.List;

public class Mood_data {

    /**
     * avatar : http://img.example/avatar.jpg
     * nickName : someone
     * totalClockDays : 3
     * userTargetMoodList : [{"colour":null,"createTime":"2017-07-12 19:31","mood":"无敌是多么寂寞","photoUrl":"80e6232ebc7f4eaba3ad037ac177e14b"}]
     */

    private String avatar;
    private String nickName;
    private int totalClockDays;
    /**
     * Elements are the separate userTargetMood bean. In the sample each entry carries a creation
     * time as minute-precision text and a photo reference as a bare token rather than a full
     * address, with a colour value that may be null.
     */
    private List<userTargetMood> userTargetMoodList;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getTotalClockDays() {
        return totalClockDays;
    }

    public List<userTargetMood> getUserTargetMoodList() {
        return userTargetMoodList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTotalClockDays(int totalClockDays) {
        this.totalClockDays = totalClockDays;
    }

    public void setUserTargetMoodList(List<userTargetMood> userTargetMoodList) {
        this.userTargetMoodList = userTargetMoodList;
    }
}
