/*
 * Serializable holder for the pigeons picked from search results and the stock quantity to act on,
 * which defaults to 1. Java serialization of it also needs the list and its elements to be
 * serializable.
 */
package com.beldanix.cloud.module.move.model;

import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import java.io.Serializable;
import java.util.List;

public class SelectPigeonForMove implements Serializable {

    public List<PigeonSearchReponse.DataBean> selectPigeons; // 选择的对象

    public int inventory = 1;// 操作的库存

    public SelectPigeonForMove(List<PigeonSearchReponse.DataBean> selectPigeons) {
        this.selectPigeons = selectPigeons;
    }

    public SelectPigeonForMove(List<PigeonSearchReponse.DataBean> selectPigeons, int inventory) {
        this.selectPigeons = selectPigeons;
        this.inventory = inventory;
    }

}
