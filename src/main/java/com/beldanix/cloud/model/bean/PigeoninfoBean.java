/*
 * Holds an int title and String content; the constructor takes title first, although the fields
 * are declared in the other order.
 */
package com.beldanix.cloud.model.bean;

public class PigeoninfoBean {

    public String content;
    public int  title;

    public PigeoninfoBean(int title, String content) {
        this.content = content;
        this.title = title;
    }

}
