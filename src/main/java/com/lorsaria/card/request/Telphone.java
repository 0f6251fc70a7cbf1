/*
 * Request envelope with a Telphone_Request param and a version string. The sample below matches
 * the four string fields that payload class declares.
 */
package com.lorsaria.card.request;

public class Telphone {


    /**
     * version : 1
     * param : {"channelid":"渠道","telphone":"手机号","code":"验证码","imei":"设备号"}
     */

    private Telphone_Request param;
    private String version;

    public Telphone_Request getParam() {
        return param;
    }

    public void setParam(Telphone_Request param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
