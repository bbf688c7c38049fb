/*
 * Serializable holder that pairs the dictionary type names with either a selected index or an
 * entry being edited.
 */
package com.beldanix.cloud.module.dict.model;

import java.io.Serializable;
import java.util.List;

public class DictTypeList implements Serializable {

    public List<String> list;
    public int position;
    public DictResponse.DataBean bean;

    public DictTypeList(List<String> list) {
        position = 0;
        this.list = list;
    }

    public DictTypeList(List<String> list, int postion) {
        this.list = list;
        this.position = postion;
    }

    /**
     * position keeps its default 0 here, while bean stays null in the other two constructors.
     */
    public DictTypeList(List<String> list, DictResponse.DataBean bean) {
        this.list = list;
        this.bean = bean;
    }
}
