/*
 * A Serializable shed group named by three parts, shed1 to shed3, with a ShedsBean list, a count
 * and a selection flag. The two-argument constructor starts the list empty; the no-argument one
 * leaves it null.
 */
package com.beldanix.cloud.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShedsGroupBean implements Serializable {
    public String shed1;
    public String shed2;
    public String shed3;
    public boolean isSelect;
    public List<ShedsBean> pigeons;

    /**
     * Joins the parts as shed1 + shed2 + "-" + shed3, so "A", "1", "05" gives "A1-05"; any null
     * part yields "", and no constructor sets shed3.
     */
    public String getShedId() {
        if (shed1 != null && shed2 != null && shed3 != null) {
            return shed1 + shed2 + "-" + shed3;
        } else {
            return "";
        }
    }

    public ShedsGroupBean(String shed1, String shed2) {
        this.shed1 = shed1;
        this.shed2 = shed2;
        pigeons = new ArrayList<>();
    }

    public ShedsGroupBean() {
    }

    public int number;

}
