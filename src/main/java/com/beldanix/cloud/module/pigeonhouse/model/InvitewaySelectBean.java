/*
 * Pairs a display title with a string value. Both are public fields set by the constructor.
 */
package com.beldanix.cloud.module.pigeonhouse.model;

public class InvitewaySelectBean {

    public InvitewaySelectBean(String title,String value) {
        this.title = title;
        this.value=value;
    }

    public String title;
    public String value;
}
