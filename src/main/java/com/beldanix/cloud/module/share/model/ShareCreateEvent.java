/*
 * Event with no payload: its arrival is the whole signal, and it carries nothing beyond what
 * BaseEvent provides.
 */
package com.beldanix.cloud.module.share.model;

import com.beldanix.cloud.event.BaseEvent;

public class ShareCreateEvent extends BaseEvent {

    public ShareCreateEvent() {
        super();
    }
}
