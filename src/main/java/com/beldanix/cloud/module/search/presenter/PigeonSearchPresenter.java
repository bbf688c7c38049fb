/*
 * Runs the pigeon search list and loads option lists. getPigeonList forwards every filter value
 * and the person-id list to PigeonSearchListRequest.getPigeonList, then reports the results or a
 * failure message to PigeonSearchView. getOptions asks OptionsRequest for the "band" and
 * "sale_state" groups and passes on only successful results. Neither call shows a loading dialog.
 */
package com.beldanix.cloud.module.search.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.pigeon.model.OptionsRequest;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchListRequest;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.module.search.view.PigeonSearchView;

import java.util.List;

import io.reactivex.disposables.Disposable;
import per.goweii.rxhttp.request.exception.ExceptionHandle;

public class PigeonSearchPresenter extends BasePresenter<PigeonSearchView> {

    /**
     * Each parameter is forwarded unchanged and in the same order. personIdList goes as given, and
     * paging follows the caller's page value because the presenter stores none.
     */
    public void getPigeonList(int page,String keywords,int year,int hold,int sex,int status,String lft_code,List<Integer> personIdList){
        Disposable disposable = PigeonSearchListRequest.getPigeonList(page, keywords, year, hold, sex, status, lft_code, personIdList, new RequestListener<PigeonSearchReponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, PigeonSearchReponse data) {
                if(isAttach())
                    getBaseView().getPigeonistSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                if(isAttach())
                    getBaseView().getPigeonListFailed(message);
            }

            @Override
            public void onError(ExceptionHandle e) {
                if(isAttach())
                    getBaseView().getPigeonListFailed(e.getMsg());
            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);

    }

    //获取下拉列表
    public void getOptions(int page,String keyword){
        // The String array names the option groups to fetch, so adding a group here changes what
        // arrives in getOptionsList.
        Disposable disposable = OptionsRequest.getOptionList(page, keyword, new String[]{"band","sale_state"}, new RequestListener<OptionsResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, OptionsResponse data) {
                if(isAttach()) getBaseView().getOptionsList(data);
            }

            // Failures and errors of the options request are dropped, and the view is not told.
            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onError(ExceptionHandle e) {

            }

            @Override
            public void onFinish() {

            }
        });
        addToRxLife(disposable);
    }

}
