/*
 * Callbacks DictEditPresenter uses for update and delete outcomes; each failure carries only a
 * message.
 */
package com.beldanix.cloud.module.dict.view;

import com.beldanix.basic.core.base.BaseView;

public interface DictEditView extends BaseView {

    void getUpdateDictSuccess(String data);

    void getUpdateDictFailed(String error);

    void getDeleteDictSuccess(String data);

    void getDeleteDictFailed(String error);
}
