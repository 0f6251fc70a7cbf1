/*
 * Request envelope whose param is an Index_Request. The comment above its fields gives the JSON
 * shape it stands for, and both fields stay null until set.
 */
package com.lorsaria.card.request;

public class Index {
    public Index_Request getParam() {
        return param;
    }

    public void setParam(Index_Request param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * version : 版本号
     * param : {"channelid":"渠道号","userId":"用户ID"}
     */


    private Index_Request param;
    private String version;


}
