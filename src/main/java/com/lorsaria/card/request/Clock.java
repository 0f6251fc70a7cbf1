/*
 * Request envelope pairing a version string with a Clock_request payload, exposed through getters
 * and setters named param and version.
 */
package com.lorsaria.card.request;

public class Clock {
    private Clock_request param;

    public Clock_request getParam() {
        return param;
    }

    public String getVersion() {
        return version;
    }

    private String version;

    public void setParam(Clock_request param) {
        this.param = param;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
