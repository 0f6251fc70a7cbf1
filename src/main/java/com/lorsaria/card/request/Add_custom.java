/*
 * Request envelope that pairs a version string with an Add_request payload named param.
 */
package com.lorsaria.card.request;

public class Add_custom {
    public Add_request getParam() {
        return param;
    }

    private Add_request param;

    private String version;

    public String getVersion() {
        return version;
    }

    public void setParam(Add_request param) {
        this.param = param;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
