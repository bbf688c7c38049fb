/*
 * Callbacks through which HomePresenter delivers successful home screen results. Failures never
 * reach this interface, because the presenter only logs them.
 */
package com.beldanix.cloud.module.home.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.home.model.BannerBean;
import com.beldanix.cloud.module.home.model.HomeOrderBean;
import com.beldanix.cloud.module.home.model.HomeStockBean;
import com.beldanix.cloud.module.home.model.OrderOverViewBean;
import com.beldanix.cloud.module.home.model.StockOverViewBean;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.stage.model.PermissionSelfResponse;

import java.util.List;

/**
 * 首页
 */
public interface HomeView extends BaseView {

    void getUserInfoSuccess(int code, UserInfoBean bean);

    void getBannerSuccess(int code, List<BannerBean> banners);

    void getStockOverviewSuccess(int code, StockOverViewBean bean);

    void getStockPieSuccess(int code, HomeStockBean bean);

    void getOrderOverviewSuccess(int code, OrderOverViewBean bean);

    /**
     * Unlike the other callbacks, this one receives the requested dimension (0 for month, any
     * other value for year) instead of the response code.
     */
    void getOrderDataSuccess(int dimension, HomeOrderBean bean);

    void getSelfPermissionsSuccess(int code, PermissionSelfResponse bean);
}
