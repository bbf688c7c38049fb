/*
 * Callbacks a presenter uses to report whether creating or updating an egg succeeded or failed.
 */
package com.beldanix.cloud.module.pair.view;

import com.beldanix.basic.core.base.BaseView;

public interface EggView extends BaseView {
    void createEggSuccess(String message);

    void createEggFailed(String message);

    void updateEggSuccess(String message);

    void updateEggFailed(String message);
}
