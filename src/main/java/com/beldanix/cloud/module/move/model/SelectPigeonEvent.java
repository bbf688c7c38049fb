/*
 * Event that carries the pigeons picked from search results and the stock quantity to act on. The
 * one-argument constructor leaves the quantity at its default of 1.
 */
package com.beldanix.cloud.module.move.model;

import com.beldanix.cloud.event.BaseEvent;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import java.util.List;

public class SelectPigeonEvent extends BaseEvent {

    public List<PigeonSearchReponse.DataBean> selectPigeons; // 选择的对象

    public int inventory = 1;// 操作的库存

    public SelectPigeonEvent(List<PigeonSearchReponse.DataBean> selectPigeons) {
        this.selectPigeons = selectPigeons;
    }

    public SelectPigeonEvent(List<PigeonSearchReponse.DataBean> selectPigeons, int inventory) {
        this.selectPigeons = selectPigeons;
        this.inventory = inventory;
    }

}
