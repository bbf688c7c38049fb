/*
 * List row of item type 0, made either from an image URL or from the isAdd flag; each constructor
 * leaves the other field at its default, null or false.
 */
package com.beldanix.cloud.model.bean.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Detail9 implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }

    public Detail9(String imgeUrl) {
        this.imgeUrl = imgeUrl;
    }

    public Detail9(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isAdd;

    public String imgeUrl;
}
