/*
 * Declares the callbacks a screen implements to receive an options response, a list of dictionary
 * type strings, or a failure message for either request.
 */
package com.beldanix.cloud.module.pigeon.view;

import com.beldanix.basic.core.base.BaseView;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;

import java.util.List;

/**
 * Name: OptionsSelectView
 */
public interface OptionsSelectView extends BaseView {

   void getOptionsList(OptionsResponse response);

   void getOptionsFailed(String message);

   void getDictTypeSuccess(List<String> list);

   void getDictTypeFailed(String message);
}
