/*
 * Declares the callbacks a pigeon-editing screen implements: an options response, update and
 * delete outcomes as messages, a loaded PigeonDataBean, and an upload response paired with the
 * position it belongs to.
 */
package com.beldanix.cloud.module.pigeon.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

/**
 * Name: PigeonUpateView
 */
public interface PigeonUpateView extends BaseView {

   void getOptionsList(OptionsResponse response);

   void updatePigeonSuccess(String message);

   void updatePigeonFailed(String message);

   void uploadImageSuccess(UploadResponse response, int position);

   void deletePigeonSuccess(String message);

   void getPigeonDetailSuccess(PigeonDataBean data);
}
