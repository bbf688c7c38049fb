/*
 * Declares success/failure callback pairs for loading a ReadRecordModel list, removing one entry
 * by its string id, and removing all entries; no failure callback carries any details.
 */
package com.beldanix.cloud.module.mine.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.db.model.ReadRecordModel;

import java.util.List;

public interface ReadRecordView extends BaseView {

    void getReadRecordListSuccess(List<ReadRecordModel> mData);

    void getReadRecordListFailed();

    void removeReadRecordSuccess(String int_id);

    void removeReadRecordFailed();

    void removeAllReadRecordSuccess();

    void removeAllReadRecordFailed();

}
