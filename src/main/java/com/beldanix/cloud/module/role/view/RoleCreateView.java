/*
 * Callbacks RoleCreatePresenter uses to report a create result or a failure message.
 */
package com.beldanix.cloud.module.role.view;

import com.beldanix.basic.core.base.BaseView;

public interface RoleCreateView extends BaseView {

    void createRoleSuccess(String data);

    void createRoleFailed(String data);
}
