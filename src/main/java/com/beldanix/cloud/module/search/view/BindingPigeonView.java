/*
 * Callback contract for a search-screen view: the presenter hands it either a loaded
 * PedigreeResponse or a failure message.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.search.model.PedigreeResponse;

public interface BindingPigeonView extends BaseView {

    void getPedigreeSuccess(PedigreeResponse reponse);
    void getDataFailed(String msg);

}
