/*
 * Callbacks for delivering a fetched invite code response, or a failure message, back to the
 * screen that asked for it.
 */
package com.beldanix.cloud.module.usermanage.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.usermanage.model.InviteCodeResponse;

public interface UserInviteView extends BaseView {
    void getInviteCodeSuccess(InviteCodeResponse response);
    void getInviteCodeFailed(String msg);
}
