/*
 * Wraps one contact entry so it can be posted as an event. The reference is stored as given.
 */
package com.beldanix.cloud.module.usermanage.model;

import com.beldanix.cloud.event.BaseEvent;

public class CheckCoachEvent extends BaseEvent {
    public ContactListResponse.DataBean bean;

    public CheckCoachEvent(ContactListResponse.DataBean bean) {
        this.bean = bean;
    }
}
