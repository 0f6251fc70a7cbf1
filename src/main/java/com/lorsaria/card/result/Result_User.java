/*
 * Carries one login or startup-activation reply as three fields: an int code, a text message and a
 * Result_User_data payload, each with a plain getter and setter.
 */
package com.lorsaria.card.result;

/**
 * 登录、启动激活的返回。
 */
public class Result_User {
    private int code;
    private String msg;
    private Result_User_data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Result_User_data getData() {
        return data;
    }

    public void setData(Result_User_data data) {
        this.data = data;
    }
}
