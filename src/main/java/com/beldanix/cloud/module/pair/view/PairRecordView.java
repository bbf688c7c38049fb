/*
 * Callbacks a presenter uses to report results for one pair record: loading its detail, listing
 * its egg and ring records, deleting a ring or an egg, and updating the record. Each operation
 * pairs a success method with a failed method that takes a message. List results arrive as
 * EggResponse or RingResponse.
 */
package com.beldanix.cloud.module.pair.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pair.model.EggResponse;
import com.beldanix.cloud.module.pair.model.PairRecordDetailResponse;
import com.beldanix.cloud.module.pair.model.RingResponse;

public interface PairRecordView extends BaseView {
    void recordDetailSuccess(PairRecordDetailResponse record);

    void recordDetailFailed(String message);

    void eggRecordListSuccess(EggResponse eggList);

    void eggRecordListFailed(String message);

    void ringRecordListSuccess(RingResponse ringList);

    void ringRecordListFailed(String message);

    void deleteRingSuccess(String message);

    void deleteRingFailed(String message);

    void deleteEggSuccess(String message);

    void deleteEggFailed(String message);

    void updateRecordSuccess(String message);

    void updateRecordFailed(String message);
}
