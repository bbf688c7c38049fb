/*
 * Receives search outcomes: an ArticleListBean on success, or a code and message on failure.
 */
package com.beldanix.cloud.module.home.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.main.model.ArticleListBean;

public interface SearchResultView extends BaseView {
    void searchSuccess(int code, ArticleListBean data);

    void searchFailed(int code, String msg);
}
