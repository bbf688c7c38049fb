/*
 * Callbacks for listing, renewing and deleting shares. Listing and deletion report both success
 * and failure, while renewal reports only success.
 */
package com.beldanix.cloud.module.share.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.share.model.PigeonRenewResponse;
import com.beldanix.cloud.module.share.model.PigeonShareListResponse;

public interface PigeonShareView extends BaseView {

    void getShareTaskSuccess(PigeonShareListResponse reponse);

    void getShareTaskFailed(String error);

    /**
     * Receives the renewed share's id and new expire_time.
     */
    void getRenewSuccess(PigeonRenewResponse reponse);

    void deleteShareSuccess(String reponse);

    void deleteShareFailed(String error);

}
