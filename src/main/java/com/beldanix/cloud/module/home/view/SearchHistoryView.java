/*
 * Screen contract for hot search keywords, receiving either the keyword list or a failure code and
 * message.
 */
package com.beldanix.cloud.module.home.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.home.model.HotKeyBean;

import java.util.List;

/**
 * 搜索历史 View
 */
public interface SearchHistoryView extends BaseView {
    void getHotKeyListSuccess(int code, List<HotKeyBean> list);

    void getHotKeyListFail(int code, String message);

}
