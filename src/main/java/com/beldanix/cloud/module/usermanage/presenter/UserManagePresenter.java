/*
 * Backs the user management screen. It loads the role list, updates or deletes a user, and loads a
 * user's permission tree. Each uses a static request helper and a RequestListener that drives the
 * loading dialog and calls back into UserManageView. Only getRoleList passes its Disposable to
 * addToRxLife. Update, delete and permission loading report only success. On failure or error they
 * just dismiss the dialog, so the view gets no message.
 */
package com.beldanix.cloud.module.usermanage.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.role.model.RoleRequest;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;
import com.beldanix.cloud.module.usermanage.model.UserRequest;
import com.beldanix.cloud.module.usermanage.view.UserManageView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class UserManagePresenter extends BasePresenter<UserManageView> {

    public void getRoleList(int page, String query) {
        Disposable d = RoleRequest.getRoleList(page, query, new RequestListener<RoleResponse>() {
            @Override
            public void onStart() {
                // Not guarded by isAttach, unlike onStart in updateUser and deleteUser.
                getBaseView().showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, RoleResponse response) {
                // Dismissal is outside the isAttach check here. In the other three requests every
                // view call is inside it.
                getBaseView().dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getRoleListSuccess(response);
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                getBaseView().dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getRoleListFailed(errorMessage);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                getBaseView().dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getRoleListFailed(e.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });

        addToRxLife(d);
    }

    /**
     * Sends nickname, role and both permission key lists in one request. The String response is
     * not passed on; the view only gets updateUserSuccess.
     */
    public void updateUser(int id, String nickname, int role, List<String> webPermissions, List<String> appPermissions) {
        UserRequest.updateUser(id, nickname, role, webPermissions, appPermissions, new RequestListener<String>() {
            @Override
            public void onStart() {
                // Guarded, so no dialog opens if the view is already detached when the request
                // starts.
                if (isAttach()) {
                    getBaseView().showLoadingDialog();
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                    getBaseView().updateUserSuccess();
                }
            }

            // Closes the dialog without forwarding errorMessage, and onError below likewise drops
            // the exception.
            @Override
            public void onFailed(int code, String errorMessage) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Deletes one user; UserRequest sends the id as a one-element ids list.
     */
    public void deleteUser(int id) {
        UserRequest.deleteUser(id, new RequestListener<String>() {
            @Override
            public void onStart() {
                if (isAttach()) {
                    getBaseView().showLoadingDialog();
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                    getBaseView().deleteUserSuccess();
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * type is forwarded unchanged, and the parsed tree goes to getPermissionListSuccess.
     */
    public void getPermissionList(int id, String type) {
        UserRequest.getPermissions(id, type,new RequestListener<PermissionResponse>(){

            @Override
            public void onStart() {
                // Not guarded by isAttach, unlike the result callbacks below.
                getBaseView().showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, PermissionResponse response) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                    getBaseView().getPermissionListSuccess(response);
                }
            }

            // On failure or error the dialog closes, but getPermissionListSuccess is not called,
            // so the view receives no tree.
            @Override
            public void onFailed(int code, String errorMessage) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
