package com.beldanix.cloud.module.home.model;

import java.util.Map;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * Body of getOrderData: map holds the "kind" list and dimension is AppConstants.MONTH or YEAR.
 */
public class OrderRequestBean extends BaseBean {

    private Map<String, Object> map;
    private String dimension;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }
}
