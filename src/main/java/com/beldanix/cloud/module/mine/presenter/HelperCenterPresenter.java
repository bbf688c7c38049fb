/*
 * Presenter for the help-center screen, with no behaviour beyond BasePresenter's.
 */
package com.beldanix.cloud.module.mine.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.module.mine.view.HelperCenterView;

public class HelperCenterPresenter extends BasePresenter<HelperCenterView> {
}
