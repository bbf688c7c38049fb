/*
 * Presenter for AuthView that adds nothing to BasePresenter's behaviour.
 */
package com.beldanix.cloud.module.login.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.module.login.view.AuthView;

public class AuthPresenter extends BasePresenter<AuthView> {
}
