/*
 * Carries one chosen contact entry in the public field data, set by the constructor.
 */
package com.beldanix.cloud.event;

import com.beldanix.cloud.module.usermanage.model.ContactListResponse;

public class ContactSelectEvent extends BaseEvent {
    public ContactListResponse.DataBean data;

    public ContactSelectEvent(ContactListResponse.DataBean data) {
        this.data = data;
    }
}
