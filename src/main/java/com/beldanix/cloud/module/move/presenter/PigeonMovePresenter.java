/*
 * Sends pigeon stock requests for the move screen: it loads the reason option lists, stocks
 * pigeons in, moves them and stocks them out by ring, and moves stock from one shed to another.
 * Each method passes its arguments to a static request call together with a listener. The four
 * stock operations show a loading dialog when they start and close it on success, failure or
 * error. Only success reaches the view, through movePigeonSuccess, and only while the view is
 * attached.
 */
package com.beldanix.cloud.module.move.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.move.view.PigeonMoveView;
import com.beldanix.cloud.module.pigeon.model.OptionsRequest;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.model.PigeonMoveRequest;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PigeonMovePresenter extends BasePresenter<PigeonMoveView> {

    /**
     * Asks for the option lists under the keys ireason and oreason, passing type and tag through
     * unchanged. No dialog is shown, and only a successful response reaches the view. Failures and
     * errors are ignored.
     */
    public void getOptions(int type, String tag) {
        addToRxLife(OptionsRequest.getOptionList(type, tag, new String[]{"ireason", "oreason"},
                new RequestListener<OptionsResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int code, OptionsResponse reponse) {
                        // The view may detach before the response arrives, so the callback runs
                        // only while isAttach() is true.
                        if (isAttach()) {
                            getBaseView().getOptionsList(reponse);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onError(ExceptionHandle error) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * 入库操作
     */
    public void stockInStockByRing(List<PigeonSearchReponse.DataBean> pigeons, long shedId, int inventory, String remark) {
        // Sends the pigeons, the target shed id, the quantity and the remark as given. Nothing is
        // checked here, so an empty list or a zero quantity goes to the request unchanged.
        PigeonMoveRequest.stockInStockByRing(pigeons, shedId, inventory, remark, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String reponse) {
                // The dialog is closed before the attach check, so it is dismissed even when the
                // view has already detached.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().movePigeonSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure and on error the dialog only closes. The view gets no message and
                // movePigeonSuccess is not called.
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle error) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Follows the same flow as stock-in, but also sends the target shed name and a second
     * quantity, pairInventory, next to inventory.
     */
    public void stockMoveByRing(List<PigeonSearchReponse.DataBean> pigeons, long shedId, String shedName, int inventory, int pairInventory, String remark) {
        PigeonMoveRequest.stockMoveByRing(pigeons, shedId, shedName, inventory, pairInventory, remark, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String reponse) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().movePigeonSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle error) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Stock-out names no shed. Only the pigeons, the quantity and the remark are sent.
     */
    public void stockOutStockByRing(List<PigeonSearchReponse.DataBean> pigeons, int inventory, String remark) {
        PigeonMoveRequest.stockOutStockByRing(pigeons, inventory, remark, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String reponse) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().movePigeonSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle error) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * @param sourceShed     源圈舍id
     * @param targetShed     目的圈舍id
     * @param targetShedName 目的圈舍名
     * @param remark         备注
     */
    public void stockMoveByShed(long sourceShed, long targetShed, String targetShedName, String remark) {
        // Works by shed instead of by selection: it sends the source and target shed ids, the
        // target name and the remark, with no pigeon list or quantity.
        PigeonMoveRequest.stockMoveByShed(sourceShed, targetShed, targetShedName, remark, new RequestListener<String>() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, String reponse) {
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().movePigeonSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle error) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
