/*
 * View callbacks for a create request's outcome: a list of messages on success, or one failure
 * message.
 */
package com.beldanix.cloud.module.ocr.view;

import com.beldanix.basic.core.base.BaseView;

import java.util.List;

public interface OcrCreateView extends BaseView {
    void getCreateSuccess(List<String> messages);

    void getCreateFailed(String message);
}
