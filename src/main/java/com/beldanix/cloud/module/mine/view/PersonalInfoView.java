/*
 * Declares result callbacks for an implementing view: a bare update success, an upload result, and
 * failure/success pairs for binding and for unbinding.
 */
package com.beldanix.cloud.module.mine.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.login.model.BindingWechatResponse;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

public interface PersonalInfoView extends BaseView {

    void updateSuccess();

    void uploadImageSuccess(UploadResponse response);

    void bindingWechatFailed(int statusCode, String message);

    void bindingWechatSuccess(BindingWechatResponse response);

    void unbindWechatFailed(int statusCode, String message);

    /**
     * Unbind success reports only an openId string, whereas bind success delivers a whole response
     * object.
     */
    void unbindWechatSuccess(String openId);

}
