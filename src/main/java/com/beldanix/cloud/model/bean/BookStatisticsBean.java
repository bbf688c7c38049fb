/*
 * Pairs a title with a list of name and count DataDTO entries that starts empty; toString prints
 * the list under the label pigeons.
 */
package com.beldanix.cloud.model.bean;

import java.util.ArrayList;
import java.util.List;

public class BookStatisticsBean {
    public String title;
    public List<DataDTO> dataDTOS = new ArrayList<>();

    @Override
    public String toString() {
        return "BookStatisticsBean{" +
                "title='" + title + '\'' +
                ", pigeons=" + dataDTOS +
                '}';
    }
}
