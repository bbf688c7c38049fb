/*
 * Sends create and update requests for egg-laying records through PairRequest and reports each
 * outcome to an EggView. Each public method builds an anonymous RequestListener and registers the
 * returned request with addToRxLife. onStart opens the loading dialog, and the success, failure,
 * error and finish callbacks each close it. Results and messages reach the view only while
 * isAttach() is true. onFailed and onError share one view method per operation, so the view
 * receives the same kind of message whether the server rejected the call or an exception occurred.
 */
package com.beldanix.cloud.module.pair.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pair.model.EggResponse;
import com.beldanix.cloud.module.pair.model.PairRequest;
import com.beldanix.cloud.module.pair.view.EggView;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class EggPresenter extends BasePresenter<EggView> {

    //添加下蛋记录
    public void createEgg(EggResponse.DataBean data) {
        addToRxLife(PairRequest.createEgg(data, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            // Inside this listener, data is the server's String reply and shadows the submitted
            // DataBean. It goes to createEggSuccess as is, and the numeric code argument is
            // dropped.
            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().createEggSuccess(data);
                }
                // Closing the dialog sits outside the isAttach() check, so it still runs after the
                // view has detached.
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().createEggFailed(error);
                }
                dismissLoadingDialog();
            }

            // An exception is reported as a failure and closes the dialog.
            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().createEggFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }

    //修改下蛋记录
    public void updateEgg(EggResponse.DataBean data) {
        // Works step for step like createEgg, but calls PairRequest.updateEgg and reports through
        // updateEggSuccess and updateEggFailed.
        addToRxLife(PairRequest.updateEgg(data, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String data) {
                if (isAttach()) {
                    getBaseView().updateEggSuccess(data);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int code, String error) {
                if (isAttach()) {
                    getBaseView().updateEggFailed(error);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle he) {
                if (isAttach()) {
                    getBaseView().updateEggFailed(he.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        }));
    }
}
