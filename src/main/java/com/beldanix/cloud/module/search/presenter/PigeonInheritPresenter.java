/*
 * Loads a pigeon's blood-inheritance data and hands it to PigeonBloodInheritlView, showing a
 * loading dialog while the request runs. The dialog is closed in onSuccess, onFailed, onError and
 * onFinish, each time before any view call. The Disposable is registered with addToRxLife.
 */
package com.beldanix.cloud.module.search.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.search.model.PigeonDetailBlood;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.view.PigeonBloodInheritlView;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PigeonInheritPresenter extends BasePresenter<PigeonBloodInheritlView> {

    public void getBloodInherit(int pigeonId){
        // The request is keyed only by pigeonId, and the returned PigeonDetailBlood reaches the
        // view through getPigeonistSuccess.
        Disposable disposable = PigeonSearchListRequest.getSearchPigeonBlood(pigeonId, new RequestListener<PigeonDetailBlood>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, PigeonDetailBlood data) {
                dismissLoadingDialog();
                if(isAttach())
                    getBaseView().getPigeonistSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissLoadingDialog();
                // The failure message goes to getPigeonListFailed only when isAttach() holds, but
                // the dialog has already been dismissed either way.
                if(isAttach())
                    getBaseView().getPigeonListFailed(message);
            }

            // Errors close the dialog and are passed on to the view.
            @Override
            public void onError(ExceptionHandle e) {
                dismissLoadingDialog();
                if(isAttach())
                    getBaseView().getPigeonListFailed(e.getMsg());
            }

            @Override
            public void onFinish() {
                // onFinish closes the dialog again, so any path that ends here leaves it
                // dismissed.
                dismissLoadingDialog();

            }
        });
        addToRxLife(disposable);

    }

}
