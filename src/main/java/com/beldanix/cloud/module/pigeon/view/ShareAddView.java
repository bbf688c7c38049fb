/*
 * Declares the callbacks a sharing screen implements to receive a share response or a failure
 * message, and an accept response on success.
 */
package com.beldanix.cloud.module.pigeon.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.PigeonAcceptResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonShareResponse;

/**
 * Name: ShareAddView
 */
public interface ShareAddView extends BaseView {

   void getPigeonShareSuccess(PigeonShareResponse response);

   void getPigeonShareFailed(String message);

   void getPigeonAcceptSuccess(PigeonAcceptResponse dataBeans);
}
