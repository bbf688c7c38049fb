/*
 * Loads a pigeon's blood book and, separately, one blood-detail record, both keyed by pigeonId and
 * uniqueCode. Each request shows a loading dialog in onStart, closes it in every callback
 * including onFinish, and hands its Disposable to addToRxLife. The blood-book request reports
 * failures to the view. The detail request only closes the dialog when it fails.
 */
package com.beldanix.cloud.module.search.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.view.BloodbookView;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class BloodbookPresenter extends BasePresenter<BloodbookView> {
    public void getBloodbook(int pigeonId, String uniqueCode) {
        Disposable disposable = PigeonSearchListRequest.getBloodbook(pigeonId, uniqueCode, new RequestListener<BloodBookResponse>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, BloodBookResponse data) {
                // dismissLoadingDialog runs here and again in onFinish, so every callback path
                // closes the dialog.
                dismissLoadingDialog();
                if (isAttach())
                    getBaseView().getBloodbookSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissLoadingDialog();
                // Server failures and ExceptionHandle errors both reach getBloodbookFailed as a
                // plain message string.
                if (isAttach()) getBaseView().getBloodbookFailed(message);
            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
                if (isAttach()) getBaseView().getBloodbookFailed(e.getMsg());
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();

            }
        });
        addToRxLife(disposable);
    }


    /**
     * Yields a BloodBookResponse.BloodDetail rather than the full BloodBookResponse, and the view
     * gets it through getBloodbookDetailSuccess.
     */
    public void getBloodbookDetail(int pigeonId, String uniqueCode) {
        Disposable disposable = PigeonSearchListRequest.getBloodbookDetail(pigeonId, uniqueCode, new RequestListener<BloodBookResponse.BloodDetail>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, BloodBookResponse.BloodDetail data) {
                dismissLoadingDialog();
                if (isAttach())
                    getBaseView().getBloodbookDetailSuccess(data);

            }

            // A failed detail load closes the dialog and sends nothing to the view.
            @Override
            public void onFailed(int code, String message) {
                dismissLoadingDialog();

            }

            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();

            }
        });
        addToRxLife(disposable);
    }
}
