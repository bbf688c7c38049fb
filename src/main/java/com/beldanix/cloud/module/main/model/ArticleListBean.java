package com.beldanix.cloud.module.main.model;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * A page of articles. Only the SearchResultView and KnowledgeArticleView callbacks name this type;
 * nothing reads its fields.
 */
public class ArticleListBean extends BaseBean {
}
