// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library), written for this project.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** Holds the expanded flag; subclasses supply the level and may supply their own sub items. */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }
}
