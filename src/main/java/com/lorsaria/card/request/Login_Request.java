/*
 * Request parameters holding a phone number under telphone and a userId, both strings left null
 * until set.
 */
package com.lorsaria.card.request;

public class Login_Request {
    private String telphone;
    private String userId;

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
