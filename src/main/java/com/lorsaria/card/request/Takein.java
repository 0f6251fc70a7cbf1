/*
 * Request envelope with a Takein_param payload. Its sample gives userId as a bare number, although
 * Takein_param keeps userId as a String.
 */
package com.lorsaria.card.request;

public class Takein {

    public Takein_param getParam() {
        return param;
    }

    public void setParam(Takein_param param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * param : {"channelid":"po","userId":25,"inviteCode":"aaaaaa"}
     * version : 1
     */



    private Takein_param param;
    private String version;



}
