/*
 * Reply model that pairs the usual code and msg with a Detail_bean payload. Like Ali_result, it
 * declares code and msg itself instead of extending Result_Login.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.Detail_bean;

public class Detail_result {
    private int code;
    private String msg;
    private Detail_bean data;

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

    public Detail_bean getData() {
        return data;
    }

    public void setData(Detail_bean data) {
        this.data = data;
    }
}
