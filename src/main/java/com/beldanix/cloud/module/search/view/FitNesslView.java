/*
 * Callback contract for the fitness view: it receives a PigeonDetailFitNess result or a failure
 * message.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.search.model.PigeonDetailFitNess;

public interface FitNesslView extends BaseView {

    void getPigeonistSuccess(PigeonDetailFitNess response);
    void getPigeonListFailed(String msg);

}
