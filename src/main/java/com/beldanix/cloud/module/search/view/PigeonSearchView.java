/*
 * Callback contract for the pigeon search view: it receives a search page, an OptionsResponse for
 * filter choices, or a failure message.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

public interface PigeonSearchView extends BaseView {

    void getPigeonistSuccess(PigeonSearchReponse response);
    void getPigeonListFailed(String msg);
    void getOptionsList(OptionsResponse response);

}
