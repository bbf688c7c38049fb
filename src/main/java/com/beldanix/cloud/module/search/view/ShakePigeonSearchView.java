/*
 * Callback contract for the shake-to-search view: it receives a PigeonSearchReponse or a failure
 * message.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

public interface ShakePigeonSearchView extends BaseView {

    void getPigeonistSuccess(PigeonSearchReponse response);
    void getPigeonListFailed(String msg);
}
