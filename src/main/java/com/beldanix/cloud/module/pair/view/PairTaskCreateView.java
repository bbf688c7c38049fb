/*
 * Callbacks reporting whether creating or updating a pair task succeeded or failed, each with a
 * message.
 */
package com.beldanix.cloud.module.pair.view;

import com.beldanix.basic.core.base.BaseView;

public interface PairTaskCreateView extends BaseView {
    void createPairTaskSuccess(String message);

    void createPairTaskFailed(String message);

    void updatePairTaskSuccess(String message);

    void updatePairTaskFailed(String message);

}
