/*
 * Callbacks reporting an article list load: success passes an ArticleListBean, failure a message,
 * both with an id.
 */
package com.beldanix.cloud.module.stage.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.main.model.ArticleListBean;

public interface KnowledgeArticleView extends BaseView {
    void getKnowledgeArticleListSuccess(int id, ArticleListBean response);
    void getKnowledgeArticleListFail(int id, String msg);
}
