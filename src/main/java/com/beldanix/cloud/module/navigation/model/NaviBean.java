/*
 * Holds one list of ArticleBean items behind a plain getter and setter; the field starts as null.
 */
package com.beldanix.cloud.module.navigation.model;

import com.beldanix.cloud.module.main.model.ArticleBean;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * One navigation group with its articles.
 */
public class NaviBean extends BaseBean {

    private List<ArticleBean> articles;

    public List<ArticleBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleBean> articles) {
        this.articles = articles;
    }
}
