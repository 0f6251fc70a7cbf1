/*
 * Request envelope with a qq_Login_Request param. The sample below shows regtype as a number,
 * matching the int field in that payload class.
 */
package com.lorsaria.card.request;

public class qq_Login {


    /**
     * param : {"channelid":"渠道号","openid":"登录成功獲取的openid","regtype":2,"nickName":"qq昵称","avatar":"qq头像","imei":"设备号"}
     * version : 1
     */

    private qq_Login_Request param;
    private String version;

    public qq_Login_Request getParam() {
        return param;
    }

    public void setParam(qq_Login_Request param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
