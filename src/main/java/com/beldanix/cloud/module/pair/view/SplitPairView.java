/*
 * Callbacks reporting whether updating a record succeeded or failed, each with a message.
 */
package com.beldanix.cloud.module.pair.view;

import com.beldanix.basic.core.base.BaseView;

public interface SplitPairView extends BaseView {
    void updateRecordSuccess(String message);

    void updateRecordFailed(String message);
}
