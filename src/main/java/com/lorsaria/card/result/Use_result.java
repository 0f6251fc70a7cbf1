/*
 * Carries one reply as an int code, a text message and a Use_result_data payload, each read and
 * written only through its own getter and setter.
 */
package com.lorsaria.card.result;

public class Use_result {
    private int code;
    private String msg;
    private Use_result_data data;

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

    public Use_result_data getData() {
        return data;
    }

    public void setData(Use_result_data data) {
        this.data = data;
    }
}
