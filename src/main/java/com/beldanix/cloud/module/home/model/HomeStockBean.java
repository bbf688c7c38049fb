/*
 * Holds the stock pie-chart response: a title plus four lists of ChartBean entries, one for each
 * kind requested by HomeRequest.getStockPie. The accessors only read or write fields, so a list
 * that is never set stays null and must be checked before iterating.
 */
package com.beldanix.cloud.module.home.model;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class HomeStockBean extends BaseBean {

    private String title;
    /**
     * ireason and oreason pair with the "ireason" and "oreason" kinds in the request; age and kind
     * pair with the other two.
     */
    private List<ChartBean> ireason;
    private List<ChartBean> oreason;
    private List<ChartBean> age;
    private List<ChartBean> kind;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChartBean> getIreason() {
        return ireason;
    }

    public void setIreason(List<ChartBean> ireason) {
        this.ireason = ireason;
    }

    public List<ChartBean> getOreason() {
        return oreason;
    }

    public void setOreason(List<ChartBean> oreason) {
        this.oreason = oreason;
    }

    public List<ChartBean> getAge() {
        return age;
    }

    public void setAge(List<ChartBean> age) {
        this.age = age;
    }

    public List<ChartBean> getKind() {
        return kind;
    }

    public void setKind(List<ChartBean> kind) {
        this.kind = kind;
    }

}
