package com.beldanix.cloud.module.main.model;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * An article entry. NaviPresenter only creates empty ones; nothing reads fields.
 */
public class ArticleBean extends BaseBean {
}
