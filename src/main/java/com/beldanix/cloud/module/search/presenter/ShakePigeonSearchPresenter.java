/*
 * Looks up pigeons by lft_code by reusing the general search request with an empty person-id list.
 * An empty or null lft_code skips the network call and delivers an empty response. Otherwise the
 * result or failure message goes to ShakePigeonSearchView, and the Disposable is registered with
 * addToRxLife.
 */
package com.beldanix.cloud.module.search.presenter;

import android.text.TextUtils;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.search.view.ShakePigeonSearchView;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class ShakePigeonSearchPresenter extends BasePresenter<ShakePigeonSearchView> {

    public void getPigeonList(int page, String keywords, int year, int hold, int sex, int status, String lft_code) {
        // TextUtils.isEmpty is true for both null and "", and either case delivers a freshly
        // constructed PigeonSearchReponse at once and returns.
        if (TextUtils.isEmpty(lft_code)) {
            getBaseView().getPigeonistSuccess(new PigeonSearchReponse());
            return;
        }
        // A new empty ArrayList fills the personIdList parameter, so the request carries no person
        // ids.
        Disposable disposable = PigeonSearchListRequest.getPigeonList(page, keywords, year, hold, sex, status, lft_code, new ArrayList<>(), new RequestListener<PigeonSearchReponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PigeonSearchReponse data) {
                if (isAttach())
                    getBaseView().getPigeonistSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttach())
                    getBaseView().getPigeonListFailed(message);
            }

            @Override
            public void onError(ExceptionHandle e) {
                if (isAttach())
                    getBaseView().getPigeonListFailed(e.getMsg());
            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);

    }

}
