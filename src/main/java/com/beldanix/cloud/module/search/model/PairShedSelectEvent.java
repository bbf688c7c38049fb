/*
 * Event carrying one shed list entry, the selected shed, holding the given bean by reference
 * without copying.
 */
package com.beldanix.cloud.module.search.model;

import com.beldanix.cloud.event.BaseEvent;
import com.beldanix.cloud.module.shed.model.ShedListResponse;

public class PairShedSelectEvent extends BaseEvent {


    public ShedListResponse.DataBean bean;

    public PairShedSelectEvent(ShedListResponse.DataBean bean) {
        this.bean = bean;
    }
}
