/*
 * Payload of four strings: channel id, phone number, verification code and device id. Holding the
 * code as a String keeps any leading zeros that an integer would drop.
 */
package com.lorsaria.card.request;

public class Telphone_Request {
    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * channelid : 渠道
     * telphone : 手机号
     * code : 验证码
     * imei : 设备号
     */

    private String channelid;
    private String telphone;
    private String code;
    private String imei;
}
