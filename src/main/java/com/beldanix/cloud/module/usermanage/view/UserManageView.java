/*
 * Callbacks through which a user-management screen receives permission and role lists, a role-list
 * failure message, and notice that a user was updated or deleted.
 */
package com.beldanix.cloud.module.usermanage.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;

public interface UserManageView extends BaseView {
    void getPermissionListSuccess(PermissionResponse response);
    void getRoleListSuccess(RoleResponse response);
    void getRoleListFailed(String msg);

    void updateUserSuccess();
    void deleteUserSuccess();
}
