/*
 * Callbacks for a pair list: the loaded list arrives as a PairResponse, and delete results and
 * failures as messages.
 */
package com.beldanix.cloud.module.pair.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pair.model.PairResponse;

public interface PairView extends BaseView {
    void getPairListSuccess(PairResponse response);

    void getPairListFailed(String message);

    void deletePairSuccess(String message);

    void deletePairFailed(String message);
}
