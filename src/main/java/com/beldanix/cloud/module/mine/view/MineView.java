/*
 * Declares result callbacks for an implementing view. Update, user-info and config results each
 * have a success form and a failure form, and one more callback delivers an already formatted
 * cache-size string.
 */
package com.beldanix.cloud.module.mine.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.main.model.UpdateBean;
import com.beldanix.cloud.module.mine.model.AppConfigBean;
import com.beldanix.cloud.module.mine.model.UserInfoBean;

public interface MineView extends BaseView {

    /**
     * Both update callbacks carry the same isUpdateClick flag, so the implementer can branch on it
     * identically for success and failure.
     */
    void updateFailed(int statusCode, String message, boolean isUpdateClick);

    void updateSuccess(int statusCode, UpdateBean updateBean, boolean isUpdateClick);

    void getUserInfoSuccess(int statusCode, UserInfoBean userInfo);

    void getUserInfoFail(int statusCode, String message);

    void getCacheSizeSuccess(String sizeTxt);

    void getConfigFailed(String message);

    void getConfigSuccess(AppConfigBean appConfigBean, String token, int uid);

}
