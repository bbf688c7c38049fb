/*
 * Declares one callback handing an implementing view a UserInfoBean plus an int fromType.
 */
package com.beldanix.cloud.module.mine.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.mine.model.UserInfoBean;

public interface AboutMeView extends BaseView {

    void getUserInfoSuccess(int fromType, UserInfoBean userInfoBean);
}
