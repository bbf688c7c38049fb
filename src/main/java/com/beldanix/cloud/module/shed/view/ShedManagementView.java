/*
 * Callbacks through which the management presenter delivers a page of sheds, delete results and
 * failure messages as plain strings.
 */
package com.beldanix.cloud.module.shed.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.shed.model.ShedListResponse;

public interface ShedManagementView extends BaseView {
    void getShedListSuccess(ShedListResponse response);

    void getShedListFailed(String msg);

    void deleteShedSuccess(String message);

    void deleteShedFailed(String message);
}
