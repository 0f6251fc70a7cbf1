/*
 * Request envelope whose param is a Start_Request. The sample below shows only imei and userId,
 * although the payload also carries channel, invite code and type.
 */
package com.lorsaria.card.request;

public class Start_User {


    /**
     * param : {"imei":"设备号","userId":"存储在本地的用户id"}
     * version : 1
     */


    private Start_Request param;
    private String version;

    public Start_Request getParam() {
        return param;
    }

    public void setParam(Start_Request param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
