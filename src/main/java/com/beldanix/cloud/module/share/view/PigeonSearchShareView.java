/*
 * Receives pigeon search results, which are null when the query was empty, and error messages.
 */
package com.beldanix.cloud.module.share.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

public interface PigeonSearchShareView extends BaseView {

    void getPigeonistSuccess(PigeonSearchReponse reponse);

    void getPigeonListFailed(String error);

}
