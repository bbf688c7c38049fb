/*
 * Holds stock overview counts: a total, running in and out totals, the day's in and out counts,
 * and difference values for those day counts. All are ints behind plain accessors with no checks,
 * so any value never set stays 0.
 */
package com.beldanix.cloud.module.home.model;

import per.goweii.rxhttp.request.base.BaseBean;

public class StockOverViewBean extends BaseBean {

    /**
     * total is set on its own and is not computed here from total_in and total_out.
     */
    private int total;
    private int total_in;
    private int total_out;
    private int day_in;
    private int day_out;
    /**
     * The difference fields are stored as set, not derived from day_in or day_out in this class.
     * As signed ints they can hold negative values.
     */
    private int difference_day_in;
    private int difference_day_out;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_in() {
        return total_in;
    }

    public void setTotal_in(int total_in) {
        this.total_in = total_in;
    }

    public int getTotal_out() {
        return total_out;
    }

    public void setTotal_out(int total_out) {
        this.total_out = total_out;
    }

    public int getDay_in() {
        return day_in;
    }

    public void setDay_in(int day_in) {
        this.day_in = day_in;
    }

    public int getDay_out() {
        return day_out;
    }

    public void setDay_out(int day_out) {
        this.day_out = day_out;
    }

    public int getDifference_day_in() {
        return difference_day_in;
    }

    public void setDifference_day_in(int difference_day_in) {
        this.difference_day_in = difference_day_in;
    }

    public int getDifference_day_out() {
        return difference_day_out;
    }

    public void setDifference_day_out(int difference_day_out) {
        this.difference_day_out = difference_day_out;
    }
}
