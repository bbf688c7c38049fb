/*
 * Callbacks through which ManagePigeonShedPresenter reports upload, update, role list and house
 * info results to the management screen.
 */
package com.beldanix.cloud.module.pigeonhouse.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonInfoResponse;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.role.model.RoleResponse;

/**
 * @Description 鸽舍管理
 */
public interface ManagePigeonHouseView extends BaseView {
    void uploadImageSuccess(UploadResponse data);

    void updatePigeonHouseSuccess(String s);

    void updatePigeonHouseFailed(String msg);

    void getRoleListSuccess(RoleResponse data);

    /**
     * A single failure callback shared by the role list query and the house info query.
     */
    void getResFailed(String msg);

    void getPigeonRyInfoSuccess(PigeonInfoResponse data);
}
