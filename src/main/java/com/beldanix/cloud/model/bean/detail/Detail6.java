/*
 * Field-less row of item type 6 in a multi-type list; only its item type sets it apart.
 */
package com.beldanix.cloud.model.bean.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Detail6 implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 6;
    }
}
