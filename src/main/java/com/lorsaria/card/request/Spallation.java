/*
 * Request envelope with a Spallation_request param. The sample below writes userId as a bare
 * number, yet that class stores it as a String.
 */
package com.lorsaria.card.request;

public class Spallation {
    public Spallation_request getParam() {
        return param;
    }

    public void setParam(Spallation_request param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * param : {"userId":30}
     * version : 1
     */

    private Spallation_request param;
    private String version;


}
