/*
 * Presenter that sends a create-role request and reports the outcome to a RoleCreateView. The
 * request's Disposable goes through addToRxLife. The success, failure and error callbacks each
 * check isAttach first, so nothing is pushed to a detached view.
 */
package com.beldanix.cloud.module.role.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.role.model.RoleRequest;
import com.beldanix.cloud.module.role.view.RoleCreateView;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class RoleCreatePresenter extends BasePresenter<RoleCreateView> {

    public void createRole(String name,
                         String description,
                         List<String> web_permissions,
                         List<String> app_permissions) {
        addToRxLife(RoleRequest.createRole(name,description,web_permissions,app_permissions, new RequestListener<String>(){
            @Override
            public void onStart() {
                // Unlike the result callbacks, this one runs without an isAttach check.
                getBaseView().showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String result) {
                if (isAttach()) {
                // dismissLoadingBar is called before the result reaches the view, on success and
                // on both failure paths alike.
                getBaseView().dismissLoadingBar();
                getBaseView().createRoleSuccess(result);
            }}

            @Override
            public void onFailed(int code, String message) {
            if (isAttach()) {
                getBaseView().dismissLoadingBar();
                getBaseView().createRoleFailed(message);}
            }

            @Override
            public void onError(ExceptionHandle handle) {
            if (isAttach()) {
                getBaseView().dismissLoadingBar();
                // Transport errors are folded into the same createRoleFailed callback, using the
                // handler's message text.
                getBaseView().createRoleFailed(handle.getMsg());}
            }

            @Override
            public void onFinish() {
            }
        }));
    }
}
