/*
 * Pairs two int values, title and res, both set once by the constructor.
 */
package com.beldanix.cloud.model.bean;

public class ManageBean {
    public ManageBean(int title, int res) {
        this.title = title;
        this.res = res;
    }

    public int title;
    public int res;
}
