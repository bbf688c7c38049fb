/*
 * Declares the callbacks a pigeon-creation screen implements to receive an options response, the
 * create outcome as a message, and an upload response paired with the list position it belongs to.
 */
package com.beldanix.cloud.module.pigeon.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

/**
 * Name: PigeonCreateView
 */
public interface PigeonCreateView extends BaseView {

   void getOptionsList(OptionsResponse response);

   void createPigeonSuccess(String message);

   void createPigeonFailed(String message);

   void uploadImageSuccess(UploadResponse response, int position);
}
