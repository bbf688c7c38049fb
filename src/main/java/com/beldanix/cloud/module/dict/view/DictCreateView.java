/*
 * Callbacks DictCreatePresenter uses to report the outcome of creating an entry.
 */
package com.beldanix.cloud.module.dict.view;

import com.beldanix.basic.core.base.BaseView;

public interface DictCreateView extends BaseView {

    void getDictCreateSuccess(String data);

    void getDictCreateFailed(String error);
}
