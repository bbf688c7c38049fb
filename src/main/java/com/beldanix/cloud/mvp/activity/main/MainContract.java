/*
 * Pairs the main screen's view and presenter: the presenter fetches version and permission data
 * and downloads APKs, and the view shows loading and the update prompt.
 */
package com.beldanix.cloud.mvp.activity.main;

import android.app.Activity;

import com.beldanix.cloud.base.presenter.IBasePresenter;
import com.beldanix.cloud.base.view.IBaseView;
import com.beldanix.cloud.model.response.VersionResponse;

public interface MainContract {
    interface Presenter extends IBasePresenter {
        void getNewVerion();
        void useApkDownLoadFunction(Activity activity,String downloadUrl) ;
        void getAuthority();
    }

    interface View extends IBaseView<Presenter> {
        void showUpdateDialog(VersionResponse.DataDTO data);

    }
}
