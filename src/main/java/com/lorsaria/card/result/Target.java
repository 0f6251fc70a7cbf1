/*
 * Carries one reply as an int code, a text message and a Target_result payload, each read and
 * written only through its own getter and setter.
 */
package com.lorsaria.card.result;

public class Target {
    private int code;
    private String msg;
    private Target_result data;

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

    public Target_result getData() {
        return data;
    }

    public void setData(Target_result data) {
        this.data = data;
    }
}
