/*
 * A title with an optional id, 0 when omitted, and an isSelect flag that starts false.
 */
package com.beldanix.cloud.model.bean;

public class CommonStringBean {
    public String title;
    public int id;
    public boolean isSelect;

    public CommonStringBean(String title) {
        this.title = title;
    }

    public CommonStringBean(String title, int id) {
        this.title = title;
        this.id = id;
    }
}
