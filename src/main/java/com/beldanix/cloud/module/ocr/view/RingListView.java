/*
 * View callbacks for loading a list of OcrComitResponse items, or for one failure message.
 */
package com.beldanix.cloud.module.ocr.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;

import java.util.List;

public interface RingListView extends BaseView {
    void getListSuccess(List<OcrComitResponse> bean);

    void getListFailed(String message);
}
