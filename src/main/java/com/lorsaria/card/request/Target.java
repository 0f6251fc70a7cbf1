/*
 * Envelope with public version and target_Request fields and no accessors.
 */
package com.lorsaria.card.request;

public class Target {


    public String version;
    public target_Request param;

}
