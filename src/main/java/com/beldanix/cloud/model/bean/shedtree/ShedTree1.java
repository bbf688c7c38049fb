/*
 * Top node of a three-level expandable list for the adapter library. It reports level 0 and item
 * type 0, and it keeps its ShedTree2 children in shedTree2List.
 */
package com.beldanix.cloud.model.bean.shedtree;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ShedTree1 extends AbstractExpandableItem<ShedTree2> implements MultiItemEntity {

    public String title;
    public int nums;

    public List<ShedTree2> shedTree2List = new ArrayList<>();

    @Override
    public List<ShedTree2> getSubItems() {
        return shedTree2List;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
