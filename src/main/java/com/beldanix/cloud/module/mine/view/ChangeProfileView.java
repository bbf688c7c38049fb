/*
 * Declares two failure/success callback pairs; each failure carries a status code and message, and
 * each success carries a status code.
 */
package com.beldanix.cloud.module.mine.view;

import com.beldanix.basic.core.base.BaseView;

public interface ChangeProfileView extends BaseView {

    void getVerifyFailed(int statusCode, String message);

    void getVerifySuccess(int statusCode, boolean isGet);

    void resetProfileFailed(int statusCode, String message);

    void resetProfileSuccess(int statusCode);

}
