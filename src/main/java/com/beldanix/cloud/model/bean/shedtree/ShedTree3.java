/*
 * Leaf row of the tree with item type 2. It does not expand, so it carries no children.
 */
package com.beldanix.cloud.model.bean.shedtree;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShedTree3 implements MultiItemEntity {

    public String title;
    public int nums;
    public int id;

    public String shedName = "";

    @Override
    public int getItemType() {
        return 2;
    }
}
