package com.beldanix.cloud.module.navigation.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.navigation.model.NaviBean;

import java.util.List;

/**
 * Callbacks through which a presenter reports the navigation list; total is passed separately from
 * results.
 */
public interface NaviView extends BaseView {

    /**
     * 显示导航列表
     *
     * @param total   总数
     * @param results 导航列表
     */
    void getNaviListSuccess(int total, List<NaviBean> results);

    /**
     * 显示加载错误
     *
     * @param erroeCode 错误码
     * @param errorMsg  错误信息
     */
    void getNaviListFail(int erroeCode, String errorMsg);

}
