/*
 * Callback contract for the blood-book editing view: it receives rows of Self entries with a level
 * map, update messages, an image-upload result or a failure message.
 */
package com.beldanix.cloud.module.search.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.search.model.BloodBookResponse;

import java.util.List;
import java.util.Map;

public interface BloodbookEditView extends BaseView {
    void getBloodbookEditSuccess(List<List<BloodBookResponse.Data.Self>> list, Map<Integer , Integer> levels);
    void getDataFailed(String msg);
    void getUpdateBloodBookSuccess(List<String> msg);
    void uploadImageSuccess(UploadResponse response);
}
