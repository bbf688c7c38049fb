/*
 * Callback contract for shed selection: the shed list and the options list each have their own
 * success and failure callback.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.shed.model.ShedListResponse;

public interface ShedSelectView extends BaseView {

    void getShedListSuccess(ShedListResponse response);
    void getShedListFailed(String msg);
    void getOptionsListSuccess(OptionsResponse response);
    void getOptionsListFailed(String msg);

}
