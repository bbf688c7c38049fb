/*
 * Fetches the shed list, filtered by pigeonId, keyword and sale_state, and separately fetches the
 * "coach" option group. Both requests run without a loading dialog and report success or a failure
 * message to ShedSelectView behind an isAttach() check. Both register their Disposable with
 * addToRxLife. The two calls share no state here and can be made in either order.
 */
package com.beldanix.cloud.module.search.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeon.model.OptionsRequest;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.view.ShedSelectView;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.module.shed.model.ShedRequest;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ShedSelectPresenter extends BasePresenter<ShedSelectView> {

    /**
     * The three filter values go unchanged to ShedRequest.getShedList, and both failures and
     * errors land in getShedListFailed.
     */
    public void getShedList(int pigeonId, String keyword, int sale_state) {
        Disposable disposable = ShedRequest.getShedList(pigeonId, keyword, sale_state, new RequestListener<ShedListResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, ShedListResponse data) {
                if (isAttach()) getBaseView().getShedListSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach()) getBaseView().getShedListFailed(message);
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) getBaseView().getShedListFailed(e.getMsg());
            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);
    }

    public void getOptions() {
        // The arguments are fixed: page 1, an empty keyword and only the "coach" group, so
        // repeated calls send the same request.
        Disposable disposable = OptionsRequest.getOptionList(1, "", new String[]{"coach"}, new RequestListener<OptionsResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, OptionsResponse data) {
                if (isAttach()) getBaseView().getOptionsListSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Unlike PigeonSearchPresenter.getOptions, this options call reports failures and
                // errors to the view through getOptionsListFailed.
                if (isAttach()) getBaseView().getOptionsListFailed(message);
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach()) getBaseView().getOptionsListFailed(e.getMsg());
            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);
    }
}
