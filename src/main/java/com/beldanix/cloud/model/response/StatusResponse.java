/*
 * Gson maps data into a list of the shared bean DataDTO. The sample shows sex as both a string and
 * a number, so that type has to accept both.
 */
package com.beldanix.cloud.model.response;

import com.google.gson.annotations.SerializedName;
import com.beldanix.cloud.model.bean.DataDTO;

import java.util.List;

public class StatusResponse extends BaseResponse {

    /**
     * data : [{"name":"未留种","sex":"Non","pk":3},{"name":"未配种","sex":0,"pk":25}]
     */

    @SerializedName("data")
    public List<DataDTO> data;
}
