/*
 * Request envelope pairing a version string with a Pay_param payload, each read and written only
 * through its getter and setter.
 */
package com.lorsaria.card.request;

public class Pay {
    private Pay_param param;





    public Pay_param getParam() {
        return param;
    }

    public void setParam(Pay_param param) {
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
