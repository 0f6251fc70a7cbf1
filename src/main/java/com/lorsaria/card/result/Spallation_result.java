/*
 * Carries one reply as an int code, a text message and a Spallation_data payload, each read and
 * written only through its plain getter and setter.
 */
package com.lorsaria.card.result;

public class Spallation_result {
    private int code;
    private String msg;
    private Spallation_data data;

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

    public Spallation_data getData() {
        return data;
    }

    public void setData(Spallation_data data) {
        this.data = data;
    }
}
