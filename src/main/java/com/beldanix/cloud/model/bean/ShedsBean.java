/*
 * A Serializable title and number pair with an isSelect flag that starts false, so it can be
 * placed in a Bundle or Intent extra.
 */
package com.beldanix.cloud.model.bean;

import java.io.Serializable;

public class ShedsBean implements Serializable {


    public boolean isSelect;

    public ShedsBean(String title, int number) {
        this.title=title;
        this.number=number;
    }

    public String title;
    public int number;
}
