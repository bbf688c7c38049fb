package com.beldanix.cloud.module.mine.model;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * About-page data. AboutMePresenter only holds a field of this type; nothing reads its fields.
 */
public class AboutMeBean extends BaseBean {
}
