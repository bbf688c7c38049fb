/*
 * Callback contract for the pigeon detail view: it receives either the detail response or its log,
 * or a message when loading fails.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;

public interface PigeonDetailView extends BaseView {

    void getPigeonistSuccess(PigeonDetailResponse response);
    void getPigeonLogSuccess(PigeonDetailLog response);
    void getPigeonListFailed(String msg);
}
