/*
 * Callbacks reporting a stage menu load: success passes a StageMenuBean list, failure a message,
 * both with an id.
 */
package com.beldanix.cloud.module.stage.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.stage.model.StageMenuBean;

import java.util.List;

public interface KnowledgeView extends BaseView {
    void getMenuListSuccess(int id, List<StageMenuBean> menuBeans);
    void getMenuListFail(int id, String msg);
}
