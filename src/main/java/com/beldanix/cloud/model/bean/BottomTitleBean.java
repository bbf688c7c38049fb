/*
 * Holds a title plus either an id or a res value; each constructor sets title and at most one of
 * the two ints, leaving the other at 0.
 */
package com.beldanix.cloud.model.bean;

public class BottomTitleBean {
    public BottomTitleBean(String title) {
        this.title = title;
    }

    public BottomTitleBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public BottomTitleBean(int res, String title) {
        this.title = title;
        this.res = res;
    }

    public int id;
    public int res;
    public String title;
}
