package com.beldanix.cloud.module.home.view;

import com.beldanix.basic.core.base.BaseView;

/**
 * web页面弹窗
 */
public interface WebDialogView extends BaseView {
}
