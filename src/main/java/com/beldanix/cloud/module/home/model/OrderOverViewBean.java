/*
 * Holds order summary figures. These are a yearly customer count, month and year values each split
 * into a double price and an int flock, and two difference_month values. The accessors do no
 * checks or derivation. Each difference field is stored as set, not computed from the month or
 * year fields.
 */
package com.beldanix.cloud.module.home.model;

import per.goweii.rxhttp.request.base.BaseBean;

public class OrderOverViewBean extends BaseBean {

    private int year_customer;
    /**
     * The difference fields are signed int and double, so negative values are held as given.
     */
    private double difference_month_price;
    private int difference_month_flock;
    /**
     * Price fields are doubles, which keep fractions but are subject to floating-point rounding.
     * Flock and customer fields are ints and stay 0 if never set.
     */
    private double month_price;
    private int month_flock;
    private double year_price;
    private int year_flock;

    public int getYear_flock() {
        return year_flock;
    }

    public void setYear_flock(int year_flock) {
        this.year_flock = year_flock;
    }

    public double getYear_price() {
        return year_price;
    }

    public void setYear_price(double year_price) {
        this.year_price = year_price;
    }

    public int getYear_customer() {
        return year_customer;
    }

    public void setYear_customer(int year_customer) {
        this.year_customer = year_customer;
    }

    public double getMonth_price() {
        return month_price;
    }

    public void setMonth_price(double month_price) {
        this.month_price = month_price;
    }

    public int getMonth_flock() {
        return month_flock;
    }

    public void setMonth_flock(int month_flock) {
        this.month_flock = month_flock;
    }

    public double getDifference_month_price() {
        return difference_month_price;
    }

    public void setDifference_month_price(double difference_month_price) {
        this.difference_month_price = difference_month_price;
    }

    public int getDifference_month_flock() {
        return difference_month_flock;
    }

    public void setDifference_month_flock(int difference_month_flock) {
        this.difference_month_flock = difference_month_flock;
    }
}
