/*
 * Callback contract for the blood-book view: it receives a full BloodBookResponse, a single
 * BloodDetail, or a failure message.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.search.model.BloodBookResponse;

public interface BloodbookView extends BaseView {
    void getBloodbookSuccess(BloodBookResponse response);
    void getBloodbookFailed(String msg);
    void getBloodbookDetailSuccess(BloodBookResponse.BloodDetail data);
}
