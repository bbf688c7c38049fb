/*
 * Callbacks through which CreatePigeonShedPresenter reports join, create and cover-upload results
 * to the screen.
 */
package com.beldanix.cloud.module.pigeonhouse.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.usermanage.model.InviteCode;

/**
 * @Description 创建和加入鸽舍
 */
public interface CreatePigeonHouseView extends BaseView {
    void joinPigeonHouseSuccess(InviteCode data);

    /**
     * Receives the server message or the transport error message for a failed join.
     */
    void joinPigeonHouseFailed(String msg);

    void uploadImageSuccess(UploadResponse data);

    void createPigeonHouseSuccess(InviteCode data);

    void createPigeonHouseFailed(String msg);
}
