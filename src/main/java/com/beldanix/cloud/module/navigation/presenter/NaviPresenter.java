/*
 * Builds a fixed navigation list locally and hands it straight to the view's success callback,
 * without any request or failure path.
 */
package com.beldanix.cloud.module.navigation.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.module.main.model.ArticleBean;
import com.beldanix.cloud.module.navigation.model.NaviBean;
import com.beldanix.cloud.module.navigation.view.NaviView;

import java.util.ArrayList;
import java.util.List;

public class NaviPresenter extends BasePresenter<NaviView> {

    /**
     * Runs synchronously: the list holds one NaviBean with a single empty ArticleBean, and
     * getNaviListSuccess fires before this method returns.
     */
    public void getKnowledgeList() {
        List<NaviBean> dataList = new ArrayList<>();
        NaviBean bean = new NaviBean();
        List<ArticleBean> articles = new ArrayList<>();
        articles.add(new ArticleBean());
        bean.setArticles(articles);
        dataList.add(bean);

        // 模拟调用成功回调
        getBaseView().getNaviListSuccess(100, dataList);
    }
}
