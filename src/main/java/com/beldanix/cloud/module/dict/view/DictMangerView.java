/*
 * Callbacks for the two reads DictMangerPresenter makes: the list of type names and one page of
 * dictionary entries.
 */
package com.beldanix.cloud.module.dict.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.dict.model.DictResponse;

import java.util.List;

public interface DictMangerView extends BaseView {

    void getDictTypeSuccess(List<String> data);

    void getDictTypeFailed(String error);

    void getDictSuccess(DictResponse data);

    void getDictFailed(String error);

}
