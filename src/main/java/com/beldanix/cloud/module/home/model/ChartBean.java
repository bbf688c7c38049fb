package com.beldanix.cloud.module.home.model;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * One named value of a pie or bar chart. percent is the share text sent by the server; myPercent
 * is the share that CustomPieChart works out and stores on the bean.
 */
public class ChartBean extends BaseBean {

    private String name;
    private int value;
    private String percent;
    private float myPercent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public float getMyPercent() {
        return myPercent;
    }

    public void setMyPercent(float myPercent) {
        this.myPercent = myPercent;
    }
}
