/*
 * Presenter for the role list screen: it loads a page of roles and updates or deletes single
 * roles, reporting each outcome to a RoleView. Only getRoleList passes its Disposable to
 * addToRxLife. updateUser and deleteRole drop the Disposable returned by RoleRequest. Every
 * callback that touches the view checks isAttach first.
 */
package com.beldanix.cloud.module.role.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.role.model.RoleRequest;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.module.role.view.RoleView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RolePresenter extends BasePresenter<RoleView> {

    /**
     * No loading dialog is shown for list loads. onStart and onFinish are empty, so the view only
     * sees a result or a failure message.
     */
    public void getRoleList(int page, String query) {
        addToRxLife(RoleRequest.getRoleList(page,query, new RequestListener<RoleResponse>(){
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int code, RoleResponse result) {
            if (isAttach()) {
                getBaseView().getRoleListSuccess(result);
            }}

            @Override
            public void onFailed(int code, String message) {
            if (isAttach()) {
                getBaseView().getRoleListFailed(message);}
            }

            @Override
            public void onError(ExceptionHandle handle) {
            if (isAttach()) {
                // Server-reported failures and transport errors both reach getRoleListFailed as a
                // message string.
                getBaseView().getRoleListFailed(handle.getMsg());}
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    /**
     * Sends the full role definition through RoleRequest.updateRole. A loading dialog is shown
     * from onStart until an outcome arrives.
     */
    public void updateUser(int id,
                           String name,
                           String description,
                           List<String> web_permissions,
                           List<String> app_permissions) {
        RoleRequest.updateRole(id,name,description,web_permissions,app_permissions, new RequestListener<String>(){
            @Override
            public void onStart() {
                if (isAttach()) {
                getBaseView().showLoadingDialog();
            }}

            @Override
            public void onSuccess(int code, String result) {
                if (isAttach()) {
                getBaseView().dismissLoadingDialog();
                getBaseView().updateRoleSuccess();
                }
            }

            @Override
            public void onFailed(int code, String message) {
            // On failure or error the dialog is dismissed, but RoleView has no failure callback,
            // so no message reaches the view from here.
            if (isAttach()) {
                getBaseView().dismissLoadingDialog();
            }}

            @Override
            public void onError(ExceptionHandle handle) {
            if (isAttach()) {
                getBaseView().dismissLoadingDialog();

            }}

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Deletes one role by id; RoleRequest wraps the id in a one-element ids list.
     */
    public void deleteRole(int id) {
        RoleRequest.deleteRole(id, new RequestListener<String>(){
            @Override
            public void onStart() {
                if (isAttach()) {
                getBaseView().showLoadingDialog();
                }
            }

            @Override
            public void onSuccess(int code, String result) {
            if (isAttach()) {
                getBaseView().dismissLoadingDialog();
                // deleteRoleSuccess carries no id or result, so the view gets no detail of which
                // role was removed.
                getBaseView().deleteRoleSuccess();
            }
            }

            @Override
            public void onFailed(int code, String message) {
            if (isAttach()) {
                getBaseView().dismissLoadingDialog();
            }
            }

            @Override
            public void onError(ExceptionHandle handle) {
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
