/*
 * Callbacks the shed create and edit presenter uses to report success or failure text.
 */
package com.beldanix.cloud.module.shed.view;

import com.beldanix.basic.core.base.BaseView;

public interface ShedCreateView extends BaseView {
    void createShedSuccess(String message);

    void createShedFailed(String message);
}
