/*
 * Declares paired callbacks: the failure form carries a status code and message, and the success
 * form carries an UpdateBean.
 */
package com.beldanix.cloud.module.mine.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.main.model.UpdateBean;

public interface AboutView extends BaseView {

    public void updateFailed(int statusCode, String message);

    public void updateSuccess(int statusCode, UpdateBean updateBean);

}
