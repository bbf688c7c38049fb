// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library), written for this project.
package com.chad.library.adapter.base.entity;

/** An item that chooses its own view type in a BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
