/*
 * Carries one reply as an int code, a text message and a userTargetDetail payload from the bean
 * package, each read and written only through its own getter and setter.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.userTargetDetail;

public class Target_cardresult {
    private int code;
    private String msg;
    private userTargetDetail data;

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

    public userTargetDetail getData() {
        return data;
    }

    public void setData(userTargetDetail data) {
        this.data = data;
    }
}
