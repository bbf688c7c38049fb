package com.beldanix.cloud.module.login.view;

import com.beldanix.basic.core.base.BaseView;

/**
 * View of the login host screen; it adds nothing to the BaseView callbacks.
 */
public interface AuthView extends BaseView {

}
