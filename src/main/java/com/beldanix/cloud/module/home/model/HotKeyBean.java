package com.beldanix.cloud.module.home.model;

import per.goweii.rxhttp.request.base.BaseBean;

/**
 * A search hot key. Only SearchHistoryView names this type; nothing reads its fields.
 */
public class HotKeyBean extends BaseBean {
}
