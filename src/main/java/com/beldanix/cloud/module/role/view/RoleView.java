/*
 * Callbacks RolePresenter uses for list results and failures, and for argument-less notices after
 * an update or a delete.
 */
package com.beldanix.cloud.module.role.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.role.model.RoleResponse;

public interface RoleView extends BaseView {

    void getRoleListSuccess(RoleResponse data);

    void getRoleListFailed(String data);

    void updateRoleSuccess();

    void deleteRoleSuccess();


}
