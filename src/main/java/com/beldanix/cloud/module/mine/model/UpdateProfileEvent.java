/*
 * Event carrying an optional phone number; the no-argument constructor leaves phone null.
 */
package com.beldanix.cloud.module.mine.model;

import com.beldanix.cloud.event.BaseEvent;

public class UpdateProfileEvent extends BaseEvent {

    public String phone;

    public UpdateProfileEvent(String phone) {
        this.phone = phone;
    }

    public UpdateProfileEvent() {
    }
}
