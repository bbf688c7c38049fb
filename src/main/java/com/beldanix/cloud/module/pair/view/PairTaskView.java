/*
 * Callbacks for a pair task list: the loaded list arrives as a PairTaskResponse, and delete
 * results and failures arrive as messages.
 */
package com.beldanix.cloud.module.pair.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pair.model.PairTaskResponse;

public interface PairTaskView extends BaseView {
    void getPairTaskListSuccess(PairTaskResponse response);

    void getPairTaskListFailed(String message);

    void deletePairTaskSuccess(String message);

    void deletePairTaskFailed(String message);
}
