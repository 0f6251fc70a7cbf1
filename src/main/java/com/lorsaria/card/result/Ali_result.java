/*
 * Reply model with an integer code, a message and an Ali_app_data payload. It has the same code
 * and msg pair as Result_Login but declares them itself instead of extending it.
 */
package com.lorsaria.card.result;

public class Ali_result {
    private int code;
    private String msg;
    private Ali_app_data data;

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

    public Ali_app_data getData() {
        return data;
    }

    public void setData(Ali_app_data data) {
        this.data = data;
    }
}
