/*
 * Middle node of the same expandable tree. It reports level 1 and item type 1, sits inside a
 * ShedTree1 list, and keeps its ShedTree3 leaves in shedTree3List.
 */
package com.beldanix.cloud.model.bean.shedtree;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ShedTree2 extends AbstractExpandableItem<ShedTree3> implements MultiItemEntity {

    public String title;
    public int nums;

    public List<ShedTree3> shedTree3List = new ArrayList<>();

    @Override
    public List<ShedTree3> getSubItems() {
        return shedTree3List;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
