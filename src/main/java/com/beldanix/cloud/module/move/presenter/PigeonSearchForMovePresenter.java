/*
 * Runs the pigeon search used when choosing pigeons to move. An empty keyword skips the request
 * and hands the view a null result. Otherwise the search runs with a loading dialog shown through
 * the view. The response, or a failure message, reaches the view only while it is attached.
 */
package com.beldanix.cloud.module.move.presenter;

import android.text.TextUtils;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.move.view.PigeonSearchForMoveView;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import java.util.Map;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PigeonSearchForMovePresenter extends BasePresenter<PigeonSearchForMoveView> {

    /**
     * 查鸽子列表，关键字为空时直接返回空结果
     */
    public void getPigeonList(int type, String color, Map map) {
        // TextUtils.isEmpty treats null and an empty string the same way, so both report a null
        // response as a success. getPigeonistSuccess must therefore accept null.
        if (TextUtils.isEmpty(color)) {
            getBaseView().getPigeonistSuccess(null);
            return;
        }
        addToRxLife(PigeonSearchListRequest.getPigeonList(type, color, map,
                new RequestListener<PigeonSearchReponse>() {
                    @Override
                    public void onStart() {
                        getBaseView().showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int code, PigeonSearchReponse reponse) {
                        // In every outcome the dialog closes first, and then the attach check
                        // guards the result callback.
                        getBaseView().dismissLoadingDialog();
                        if (isAttach()) {
                            getBaseView().getPigeonistSuccess(reponse);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        getBaseView().dismissLoadingDialog();
                        if (isAttach()) {
                            getBaseView().getPigeonListFailed(msg);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle error) {
                        getBaseView().dismissLoadingDialog();
                        if (isAttach()) {
                            // Exceptions caught during the request go to the same failure callback
                            // as server failures, using the handler's message text.
                            getBaseView().getPigeonListFailed(error.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }


}
