/*
 * Extends the quick-adapter base so that a bound list shows a loading placeholder until data
 * arrives, and an empty placeholder when replacement data is empty or when the caller clears the
 * list. Each placeholder is swapped in through setEmptyView using getRecyclerView(), so
 * bindToRecyclerView must run before replaceData, setEmptyView() or setLoadingView().
 */
package com.beldanix.cloud.adapter.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;

import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyclerAdapter(int res, List<T> datas) {
        super(res, datas);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        setEmptyView(R.layout.view_loading_content, recyclerView);
    }

    /**
     * Same as the override, but the loading placeholder is installed only when isloadShow is true.
     */
    public void bindToRecyclerView(RecyclerView recyclerView,boolean isloadShow) {
        super.bindToRecyclerView(recyclerView);
        if (isloadShow) {
            setEmptyView(R.layout.view_loading_content, recyclerView);
        }
    }

    @Override
    public void replaceData(Collection<? extends T> data) {
        if (data.isEmpty()) {
            setEmptyView(R.layout.view_empty_content, getRecyclerView());
        }
        super.replaceData(data);
    }

    public void setEmptyView() {
        // The backing list is cleared and redrawn before the placeholder is set, so rows that were
        // shown earlier do not stay on screen beside it.
        getData().clear();
        notifyDataSetChanged();
        setEmptyView(R.layout.view_empty_content, getRecyclerView());
    }

    public void setLoadingView() {
        getData().clear();
        notifyDataSetChanged();
        setEmptyView(R.layout.view_loading_content, getRecyclerView());
    }
}
