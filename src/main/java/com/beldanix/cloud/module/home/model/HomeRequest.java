/*
 * Builds the home module's network calls. Each static method picks an endpoint from WanApi.api()
 * and adds a request body where one is needed. It then hands the call, with the caller's listener,
 * to the inherited request helper and returns its Disposable so the caller can cancel it. Results
 * reach the listener typed as the bean it declares.
 */
package com.beldanix.cloud.module.home.model;

import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.cloud.http.BaseRequest;
import com.beldanix.cloud.http.RequestListener;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.module.stage.model.PermissionSelfResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：首页模块请求类</p>
 */
public class HomeRequest extends BaseRequest {

    /**
     * 首页Banner
     */
    public static Disposable getBanner(RequestListener<List<BannerBean>> listener) {
        // Returns the Disposable from request unchanged; disposing of it is left to the caller.
        return request(WanApi.api().getBanner(), listener);
    }

    /**
     * 库存页面的信息
     */
    public static Disposable getStockOverview(RequestListener<StockOverViewBean> listener) {
        return request(WanApi.api().getStockOverview(), listener);
    }

    /*
    获取饼状图数据
     */
    public static Disposable getStockPie(RequestListener<HomeStockBean> listener) {
        // The body maps "kind" to four chart names, which line up with the age, ireason, oreason
        // and kind lists in HomeStockBean.
        Map<String, Object> kind = new HashMap<>();
        String[] stringArray = new String[]{"age", "ireason", "oreason", "kind"};
        kind.put("kind", stringArray);
        return request(WanApi.api().getStockPie(kind), listener);
    }

    /**
     * 订单页面的信息
     */
    public static Disposable getOrderOverview(RequestListener<OrderOverViewBean> listener) {
        return request(WanApi.api().getOrderOverview(), listener);
    }

    /**
     * 订单页面的信息
     */
    public static Disposable getOrderData(RequestListener<HomeOrderBean> listener,int dimension) {
        // Asks for "province" and "state", which line up with the province_order and state lists
        // in HomeOrderBean.
        Map<String, Object> orderKind = new HashMap<>();
        String[] stringArray = new String[]{"province", "state"};
        orderKind.put("kind", stringArray);
        OrderRequestBean orderRequestBean=new OrderRequestBean();
        orderRequestBean.setMap(orderKind);
        // Only 0 selects AppConstants.MONTH; any other value, such as 1 or -1, selects
        // AppConstants.YEAR.
        if (dimension==0){
            orderRequestBean.setDimension(AppConstants.MONTH);
        }else{
            orderRequestBean.setDimension(AppConstants.YEAR);
        }
        return request(WanApi.api().getOrderData(orderRequestBean), listener);
    }

    /**
     * 获取首页权限信息
     */
    public static Disposable getSelfPermissions(RequestListener<PermissionSelfResponse> listener) {
        Map<String, Object> platform = new HashMap<>();
        platform.put("platform", "mobile");
        return request(WanApi.api().getSelfPermissions(platform), listener);
    }
}
