/*
 * Callbacks for the move search presenter: a failure message, or a search response that is null
 * when the keyword was empty.
 */
package com.beldanix.cloud.module.move.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

public interface PigeonSearchForMoveView extends BaseView {
    void getPigeonListFailed(String msg);

    void getPigeonistSuccess(PigeonSearchReponse reponse);


}
