/*
 * Row of item type 2 in a multi-type list, carrying a gid and one blood-book response entry; both
 * start null and are assigned directly.
 */
package com.beldanix.cloud.model.bean.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.model.response.BloodBookResponse;

public class Detail2 implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 2;
    }

    public String gid;
    public BloodBookResponse.DataDTO dataDTO;
}
