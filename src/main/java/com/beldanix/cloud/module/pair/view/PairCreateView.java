/*
 * Callbacks a presenter uses to report pair creation, loading of a record's detail and record
 * updates. Each operation has a success and a failed method, and failures carry a message.
 */
package com.beldanix.cloud.module.pair.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;

public interface PairCreateView extends BaseView {
    void createPairSuccess(String message);

    void createPairFailed(String message);

    void recordDetailSuccess(PairRecordDetailResponse record);

    void recordDetailFailed(String message);

    void updateRecordSuccess(String message);

    void updateRecordFailed(String message);
}
