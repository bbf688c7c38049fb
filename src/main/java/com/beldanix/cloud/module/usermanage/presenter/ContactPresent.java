/*
 * Loads the contact list through UserRequest.getContactList and reports to a ContactView. The
 * loading dialog opens on start and is dismissed before the success or failed callback. Both
 * server failures and errors go to getContactListFailed, an error passing
 * ExceptionHandle.getMsg(). The returned Disposable is handed to addToRxLife.
 */
package com.beldanix.cloud.module.usermanage.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;
import com.beldanix.cloud.module.usermanage.model.UserRequest;
import com.beldanix.cloud.module.usermanage.view.ContactView;

import io.reactivex.disposables.Disposable;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ContactPresent extends BasePresenter<ContactView> {

    public void getContactList(int page, String query) {
        Disposable d = UserRequest.getContactList(page, query, new RequestListener<ContactListResponse>() {
            @Override
            public void onStart() {
                // Unlike the result callbacks, this one has no isAttach check.
                getBaseView().showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, ContactListResponse response) {
                // If the view is detached, the result is dropped and the dialog dismissal is
                // skipped too.
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                    getBaseView().getContactListSuccess(response);
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                    getBaseView().getContactListFailed(errorMessage);
                }
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) {
                    getBaseView().dismissLoadingDialog();
                    getBaseView().getContactListFailed(e.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });

        addToRxLife(d);
    }
}
