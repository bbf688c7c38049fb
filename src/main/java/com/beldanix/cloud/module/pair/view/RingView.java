/*
 * Callbacks reporting results for creating and updating a ring, and for loading selectable
 * options, which reuse the pigeon module's OptionsResponse.
 */
package com.beldanix.cloud.module.pair.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;

public interface RingView extends BaseView {
    void createRingSuccess(String message);

    void createRingFailed(String message);

    void updateRingSuccess(String s);

    void updateRingFailed(String message);

    void getOptionsListSuccess(OptionsResponse response);

    void getOptionsListFailed(String message);
}
