/*
 * Event carrying the uuid of a joined pigeonry. HouseSelectActivity finishes when it receives one
 * and only logs the uuid.
 */
package com.beldanix.cloud.module.pigeonhouse.event;

import com.beldanix.cloud.event.BaseEvent;

public class JoinPigeonEvent extends BaseEvent {



    public String uuid;

    public JoinPigeonEvent(String uuid) {
        this.uuid = uuid;
    }
}
