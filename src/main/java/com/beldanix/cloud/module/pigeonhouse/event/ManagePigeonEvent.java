/*
 * Event holding one uuid string, set in the constructor and read through the public field.
 */
package com.beldanix.cloud.module.pigeonhouse.event;

import com.beldanix.cloud.event.BaseEvent;

public class ManagePigeonEvent extends BaseEvent {



    public String uuid;

    public ManagePigeonEvent(String uuid) {
        this.uuid = uuid;
    }
}
