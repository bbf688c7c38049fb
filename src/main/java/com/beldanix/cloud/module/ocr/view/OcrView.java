/*
 * View callbacks for an image-upload result and for a commit result, which arrives as a list of
 * lists of OcrComitResponse on success or as one failure message.
 */
package com.beldanix.cloud.module.ocr.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

import java.util.List;

public interface OcrView extends BaseView {

    void uploadImageSuccess(UploadResponse bean);

    void commitSuccess(List<List<OcrComitResponse>> bean);

    void commitFailed(String message);
}
