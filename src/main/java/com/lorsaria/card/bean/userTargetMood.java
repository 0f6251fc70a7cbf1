/*
 * Holds one mood entry: an id string, text content, a time string and an array of image strings.
 */
package com.lorsaria.card.bean;

public class userTargetMood {

    private String userTargetMoodId;
    private String content;
    private String time;
    private String[] moodImgList;

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this entry. It is null
     * until setMoodImgList runs.
     */
    public String[] getMoodImgList() {
        return moodImgList;
    }

    public String getTime() {
        return time;
    }

    public String getUserTargetMoodId() {
        return userTargetMoodId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMoodImgList(String[] moodImgList) {
        this.moodImgList = moodImgList;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserTargetMoodId(String userTargetMoodId) {
        this.userTargetMoodId = userTargetMoodId;
    }
}
