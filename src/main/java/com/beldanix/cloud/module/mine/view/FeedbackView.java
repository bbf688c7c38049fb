/*
 * Adds no callbacks of its own beyond those inherited from BaseView.
 */
package com.beldanix.cloud.module.mine.view;

import com.beldanix.basic.core.base.BaseView;

public interface FeedbackView extends BaseView {

}
