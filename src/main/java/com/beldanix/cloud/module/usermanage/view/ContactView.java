/*
 * Callbacks a presenter uses to hand a fetched contact list, or a failure message, back to the
 * screen.
 */
package com.beldanix.cloud.module.usermanage.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;

public interface ContactView extends BaseView {
    void getContactListSuccess(ContactListResponse response);
    void getContactListFailed(String msg);
}
