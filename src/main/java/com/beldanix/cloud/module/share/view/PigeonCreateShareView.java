/*
 * Receives create-share results: the reply text on success, or an error message on failure.
 */
package com.beldanix.cloud.module.share.view;

import com.beldanix.basic.core.base.BaseView;

public interface PigeonCreateShareView extends BaseView {

    void getCreateSuccess(String reponse);

    void getCreateFailed(String error);
}
