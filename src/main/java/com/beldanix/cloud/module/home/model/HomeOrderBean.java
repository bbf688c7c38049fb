/*
 * Holds one order-data response: a list of chart entries under state and a list of per-name order
 * totals under province_order. The accessors only read or write the fields, with no checks, so a
 * list that is never set stays null.
 */
package com.beldanix.cloud.module.home.model;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class HomeOrderBean extends BaseBean {

    /**
     * Uses the shared ChartBean type and lines up with the "state" kind that
     * HomeRequest.getOrderData asks for.
     */
    private List<ChartBean> state;
    private List<ProvinceOrderBean> province_order;



    public List<ChartBean> getState() {
        return state;
    }

    public void setState(List<ChartBean> state) {
        this.state = state;
    }

    public List<ProvinceOrderBean> getProvince_order() {
        return province_order;
    }

    public void setProvince_order(List<ProvinceOrderBean> province_order) {
        this.province_order = province_order;
    }



    /**
     * One row of the province list: a name with its order count, order amount and buyer count.
     * Each numeric field defaults to 0 when never set.
     */
    public static class ProvinceOrderBean {

        private String name;
        private int order_count;
        /**
         * The amount is a double, so fractional values are kept but are subject to binary
         * floating-point rounding.
         */
        private double order_amount;
        private int buyer_count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public int getBuyer_count() {
            return buyer_count;
        }

        public void setBuyer_count(int buyer_count) {
            this.buyer_count = buyer_count;
        }
    }
}
