/*
 * Request envelope pairing a version string with a Detail_request payload; both stay null until
 * their setters run.
 */
package com.lorsaria.card.request;

public class Detail {
    private Detail_request param;

    public Detail_request getParam() {
        return param;
    }

    public void setParam(Detail_request param) {
        this.param = param;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String version;
}
