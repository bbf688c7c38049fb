/*
 * Presenter for the feedback screen, with no behaviour beyond BasePresenter's.
 */
package com.beldanix.cloud.module.mine.presenter;

import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.module.mine.view.FeedbackView;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
}
