/*
 * No annotation on data, so Gson reads it from the key "data" by field name.
 */
package com.beldanix.cloud.model.response;

import com.beldanix.cloud.model.bean.CarrierPigeonBean;

import java.util.List;

public class CarrierPigeonResponse extends BaseResponse {
    public List<CarrierPigeonBean> data;
}
