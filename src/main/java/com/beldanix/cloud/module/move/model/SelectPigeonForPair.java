/*
 * Serializable holder for a single selected pigeon and a list of strings for the pigeons already
 * paired with it. The one-argument constructor leaves pairPigeonList null, so code that reads it
 * must check for null.
 */
package com.beldanix.cloud.module.move.model;

import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import java.io.Serializable;
import java.util.List;

public class SelectPigeonForPair implements Serializable {

    public PigeonSearchReponse.DataBean selectPigeons; // 选择的对象
    public List<String> pairPigeonList; // 已经配对的鸽子

    public SelectPigeonForPair(PigeonSearchReponse.DataBean selectPigeons) {
        this.selectPigeons = selectPigeons;
    }

    public SelectPigeonForPair(PigeonSearchReponse.DataBean selectPigeons, List<String> pairPigeonList) {
        this.selectPigeons = selectPigeons;
        this.pairPigeonList = pairPigeonList;
    }

}
