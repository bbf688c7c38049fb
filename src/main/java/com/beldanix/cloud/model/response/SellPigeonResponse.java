/*
 * Holds the data list of SellPigeonBean items, bound by field name.
 */
package com.beldanix.cloud.model.response;

import com.beldanix.cloud.model.bean.SellPigeonBean;

import java.util.List;

public class SellPigeonResponse extends BaseResponse {

    public List<SellPigeonBean> data;
}
