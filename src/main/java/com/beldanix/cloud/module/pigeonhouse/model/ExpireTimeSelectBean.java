/*
 * Pairs a display title with a long value. Both are set in the constructor and exposed as public
 * fields.
 */
package com.beldanix.cloud.module.pigeonhouse.model;

public class ExpireTimeSelectBean {

    public ExpireTimeSelectBean(String title,long value) {
        this.title = title;
        this.value=value;
    }

    public String title;
    public long value;
}
