/*
 * Declares success/failure callback pairs for loading a ReadLaterModel list, removing one entry by
 * its string id, and removing all entries; no failure callback carries any details.
 */
package com.beldanix.cloud.module.mine.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.db.model.ReadLaterModel;

import java.util.List;

public interface ReadLaterView extends BaseView {

    void getReadLaterListSuccess(List<ReadLaterModel> mData);

    void getReadLaterListFailed();

    void removeReadLaterSuccess(String int_id);

    void removeReadLaterFailed();

    void removeAllReadLaterSuccess();

    void removeAllReadLaterFailed();

}
