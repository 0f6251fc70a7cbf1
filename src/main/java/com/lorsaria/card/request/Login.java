/*
 * Request envelope with a Login_Request param and a version string. The sample shape in its
 * comment matches the one on Telphone, whose param type differs.
 */
package com.lorsaria.card.request;

public class Login  {

    public Login_Request getParam() {
        return param;
    }

    public void setParam(Login_Request param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * param : {"channelid":"渠道号","telphone":"手机号","code":"验证码","imei":"设备号"}
     */


    private Login_Request param;
    private String version;



}
