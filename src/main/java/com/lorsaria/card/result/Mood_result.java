/*
 * Reply model with code, msg and a Mood_data payload, declared on its own rather than as a
 * Result_Login subclass.
 */
package com.lorsaria.card.result;

public class Mood_result {
    private int code;
    private String msg;
    private Mood_data data;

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

    public Mood_data getData() {
        return data;
    }

    public void setData(Mood_data data) {
        this.data = data;
    }
}
