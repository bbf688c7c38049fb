/*
 * Callbacks for the move presenter: the loaded option lists, and a notice that a stock operation
 * succeeded.
 */
package com.beldanix.cloud.module.move.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;

public interface PigeonMoveView extends BaseView {
    void getOptionsList(OptionsResponse response);

    void movePigeonSuccess();
}
