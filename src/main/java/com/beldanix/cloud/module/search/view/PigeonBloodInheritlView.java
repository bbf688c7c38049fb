/*
 * Callback contract for the blood-inheritance view: it receives a PigeonDetailBlood result or a
 * failure message.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.search.model.PigeonDetailBlood;

public interface PigeonBloodInheritlView extends BaseView {

    void getPigeonistSuccess(PigeonDetailBlood response);
    void getPigeonListFailed(String msg);

}
