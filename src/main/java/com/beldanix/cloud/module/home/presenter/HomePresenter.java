/*
 * Loads the home screen's data through HomeRequest and MineRequest and hands each successful
 * result to HomeView. Each public method starts one request registered with addToRxLife, and its
 * RequestListener either forwards the bean to the view or only logs the outcome. Most success
 * paths check isAttach before touching the view, and failures never reach it. getStockPie and
 * getOrderData also show and hide a loading dialog. Order trend data and permissions are kept in
 * DataCenter's shared maps, and refreshPigeonHouse rewrites the current user and pigeon house in
 * UserUtils.
 */
package com.beldanix.cloud.module.home.presenter;

import android.text.TextUtils;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.common.DataCenter;
import com.beldanix.cloud.event.PigeonDataSyncEvent;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.module.home.model.BannerBean;
import com.beldanix.cloud.module.home.model.HomeOrderBean;
import com.beldanix.cloud.module.home.model.HomeRequest;
import com.beldanix.cloud.module.home.model.HomeStockBean;
import com.beldanix.cloud.module.home.model.OrderOverViewBean;
import com.beldanix.cloud.module.home.model.StockOverViewBean;
import com.beldanix.cloud.module.home.view.HomeView;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.stage.model.PermissionSelfResponse;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * 首页
 */
public class HomePresenter extends BasePresenter<HomeView> {

    private boolean isGetBannerSuccess = false;
    private boolean isGetArticleListSuccess = false;
    private boolean isGetTopArticleListSuccess = false;

    /**
     * 获得用户信息，并选中与 uuid 对应的鸽舍
     */
    public void refreshPigeonHouse(String uuid) {
        // The whole user profile is fetched again, and the pigeon house is chosen on the client
        // side from the returned list by uuid.
        addToRxLife(MineRequest.getUserInfo(new RequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean bean) {
                // A null bean, a null list or an empty list all take the else branch, so no user
                // is stored and the app routes to pigeon house selection instead.
                if (bean != null && bean.pigeonries != null && bean.pigeonries.size() > 0) {
                    UserUtils.getInstance().setLoginEntity(bean);
                    // The first pigeon house is the default, and the loop below replaces it only
                    // on a uuid match. For example, with houses A and B and uuid equal to B's, B
                    // ends up selected, while an unknown uuid leaves A.
                    UserUtils.getInstance().setPigeonry(bean.pigeonries.get(0));
                    for (UserInfoBean.PigeonriesBean pigeonry :
                            bean.pigeonries) {
                        // TextUtils.equals is null-safe, so a null uuid matches the first house
                        // whose uuid is also null.
                        if (TextUtils.equals(uuid, pigeonry.uuid)){
                            UserUtils.getInstance().setPigeonry(pigeonry);
                            break;
                        }
                    }
                    // This callback is not guarded by isAttach, unlike the other success paths in
                    // this class.
                    getBaseView().getUserInfoSuccess(code, bean);
                    //信鸽信息更新
                    new PigeonDataSyncEvent().postSticky();
                }else {
                    //在鸽舍信息缺失时跳转到鸽舍选择
                    RouterMap.PIGEON_HOUSE_SELECT.navigation();
                }
            }

            // Failures and errors are only logged, so the view gets no callback and keeps whatever
            // it showed before.
            @Override
            public void onFailed(int code, String message) {
                LogUtils.d("onFailed", message);
            }

            @Override
            public void onError(ExceptionHandle handle) {
                LogUtils.d("onError", "error");
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish", "onFinish");
            }

            @Override
            public void onStart() {
            }
        }));
    }

    /**
     * 获取轮播数据
     */
    public void getBanners() {
        addToRxLife(HomeRequest.getBanner(new RequestListener<List<BannerBean>>() {
            @Override
            public void onSuccess(int code, List<BannerBean> list) {
                LogUtils.d("onSuccess", list);
                // The view may detach before the response arrives, so results are passed on only
                // while it is still attached.
                if (isAttach()) {
                    getBaseView().getBannerSuccess(code, list);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.d("onFailed", message);
            }

            @Override
            public void onError(ExceptionHandle handle) {
                LogUtils.d("onError", "error");
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish", "onFinish");
            }

            @Override
            public void onStart() {
            }
        }));
    }

    /**
     * 库存概览
     */
    public void getStockOverview() {
        addToRxLife(HomeRequest.getStockOverview(new RequestListener<StockOverViewBean>() {
            @Override
            public void onSuccess(int code, StockOverViewBean bean) {
                LogUtils.d("onSuccess", bean);
                if (isAttach()) {
                    getBaseView().getStockOverviewSuccess(code, bean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.d("onFailed", message);
            }

            @Override
            public void onError(ExceptionHandle handle) {
                LogUtils.d("onError", "error");
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish", "onFinish");
            }

            @Override
            public void onStart() {
            }
        }));
    }

    /**
     * 库存饼形图
     */
    public void getStockPie() {
        addToRxLife(HomeRequest.getStockPie(new RequestListener<HomeStockBean>() {

            @Override
            public void onStart() {
                // This request blocks the screen with a loading dialog until it ends.
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, HomeStockBean bean) {
                LogUtils.d("onSuccess", bean);
                // The dialog is dismissed in the outcome callback and again in onFinish, so
                // whichever path ends the request closes it.
                dismissLoadingDialog();
                if (isAttach()) {
                    getBaseView().getStockPieSuccess(code, bean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.d("onFailed", message);
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                LogUtils.d("onError", "error");
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish", "onFinish");
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * 订单概览
     */
    public void getOrderOverview() {
        addToRxLife(HomeRequest.getOrderOverview(new RequestListener<OrderOverViewBean>() {
            @Override
            public void onSuccess(int code, OrderOverViewBean bean) {
                LogUtils.d("onSuccess", bean);
                if (isAttach()) {
                    getBaseView().getOrderOverviewSuccess(code, bean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.d("onFailed", message);
            }

            @Override
            public void onError(ExceptionHandle handle) {
                LogUtils.d("onError", "error");
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish", "onFinish");
            }

            @Override
            public void onStart() {
            }
        }));
    }

    /**
     * 订单走势
     *
     * @param dimension 数据维度 0月维度数据 1 年维度数据
     */
    public void getOrderData(int dimension) {
        addToRxLife(HomeRequest.getOrderData(new RequestListener<HomeOrderBean>() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(int code, HomeOrderBean bean) {
                LogUtils.d("onSuccess", bean);
                dismissLoadingDialog();
                if (isAttach()) {
                    // Dimension 0 is cached under MONTH and any other value under YEAR. For
                    // example, 1 and 2 both overwrite the YEAR entry, and nothing is cached if the
                    // view has detached.
                    if (dimension == 0) {
                        DataCenter.getInstance().getOrderMap().put(AppConstants.MONTH, bean);
                    } else {
                        DataCenter.getInstance().getOrderMap().put(AppConstants.YEAR, bean);
                    }
                    // The view receives the requested dimension instead of the response code, so
                    // it can tell which chart the data belongs to.
                    getBaseView().getOrderDataSuccess(dimension, bean);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LogUtils.d("onFailed", message);
                dismissLoadingDialog();
            }

            @Override
            public void onError(ExceptionHandle handle) {
                LogUtils.d("onError", "error");
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                LogUtils.d("onFinish", "onFinish");
                dismissLoadingDialog();
            }
        }, dimension));
    }

    /**
     * 获取当前用户的权限信息，用来判断不同角色可处理的业务不同
     */
    public void getSelfPermissions() {
        addToRxLife(HomeRequest.getSelfPermissions(new RequestListener<PermissionSelfResponse>() {
            @Override
            public void onSuccess(int code, PermissionSelfResponse bean) {
                if (isAttach()) {
                    getBaseView().getSelfPermissionsSuccess(code, bean);
                    // The view is notified first and then the permissions are cached. Both steps
                    // are skipped when the view has detached, so the cached entry can keep an
                    // older response.
                    DataCenter.getInstance().getSelfPermissionsMap().put(AppConstants.SELFPERMISSIONS, bean);
                }
            }

            // Start, finish, error and failure are all ignored here, so a failed permission
            // request leaves no trace in the log or the view.
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(ExceptionHandle handle) {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        }));
    }

    public void getdata(int position, boolean b) {
    }
}
