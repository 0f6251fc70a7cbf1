/*
 * Payload bean with public fields plus getters and setters for channel, user, target and mood ids,
 * mood text and an image file.
 */
package com.lorsaria.card.request;

import java.io.File;

public class target_Request {

    /**
     * These fields are public as well as having accessors, so code may skip the setters and assign
     * them directly.
     */
    public String channelid; // : 渠道号
    public String userId; //: 用户ID

    public String getUserTargetMoodId() {
        return userTargetMoodId;
    }

    public void setUserTargetMoodId(String userTargetMoodId) {
        this.userTargetMoodId = userTargetMoodId;
    }

    public String userTargetMoodId;//"心情id
    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserTargetId() {
        return userTargetId;
    }

    public void setUserTargetId(String userTargetId) {
        this.userTargetId = userTargetId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public File getImgFile() {
        return imgFile;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
    }

    public String userTargetId; // : 用户目标id
    public String content; // 心情内容
    /**
     * A java.io.File only names a path; it holds none of the file's bytes, and the path need not
     * exist.
     */
    public File imgFile;
}
