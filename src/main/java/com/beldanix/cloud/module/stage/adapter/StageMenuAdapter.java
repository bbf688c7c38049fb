/*
 * Binds each StageMenuBean as a titled section that holds its own nested grid of child items. On
 * every bind, convert gives the inner RecyclerView a new four-column GridLayoutManager and a new
 * StageMenuChildAdapter over item.children. Taps on the children are handled by that child
 * adapter.
 */
package com.beldanix.cloud.module.stage.adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.stage.model.HomeMenuBean;
import com.beldanix.cloud.module.stage.model.StageMenuBean;

public class StageMenuAdapter extends BaseQuickAdapter<StageMenuBean, BaseViewHolder> {

    private LayoutInflater mInflater = null;
    private StageMenuAdapter.OnItemClickListener mOnItemClickListener = null;

    public StageMenuAdapter() {
        super(R.layout.rv_item_home_menu);
    }

    public void setOnItemClickListener(StageMenuAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final StageMenuBean item) {
        helper.setText(R.id.tv_name,item.resource);
        final RecyclerView child_rv = helper.getView(R.id.child_rv);
        // The layout manager and adapter are replaced on each bind, because a recycled holder's
        // inner list may still show another section's children.
        child_rv.setLayoutManager(new GridLayoutManager(mContext,4));
        // item.children is handed to the child adapter as is, so a section with null children
        // relies on how BaseQuickAdapter treats a null list.
        StageMenuChildAdapter adapter = new StageMenuChildAdapter(item.children);
        child_rv.setAdapter(adapter);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public interface OnItemClickListener {
        void onClick(HomeMenuBean.ChildrenBean item, int index);
    }

}
