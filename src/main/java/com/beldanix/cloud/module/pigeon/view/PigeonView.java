/*
 * Declares the callbacks a screen implements to receive a pigeon list response or a failure
 * message.
 */
package com.beldanix.cloud.module.pigeon.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.PigeonListResponse;

/**
 * Name: PigeonView
 */
public interface PigeonView extends BaseView {
   void getPigeonistSuccess(PigeonListResponse response);

   void getPigeonListFailed(String message);
}
