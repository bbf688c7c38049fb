/*
 * Fills item_ring_record rows from RingResponse.DataBean with ring number, ring date, current
 * shed, ring shed and usage name. Taps on delete and edit are forwarded as child clicks.
 */
package com.beldanix.cloud.module.pair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pair.model.RingResponse;

import java.util.List;

public class RingAdapter extends BaseQuickAdapter<RingResponse.DataBean, BaseViewHolder> {

    public RingAdapter() {
        super(R.layout.item_ring_record);
    }

    @Override
    public void setNewData(List<RingResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RingResponse.DataBean item) {


        holder.setText(R.id.tvRingNum, item.gid);
        // snare, location_name and shed_name are already strings, and appending "" makes a null
        // one show as "null". gid and usage_name are passed unchanged.
        holder.setText(R.id.tvRingDate, item.snare + "");
        holder.setText(R.id.tvCurrentShed, item.location_name + "");
        holder.setText(R.id.tvRingShed, item.shed_name + "");
        holder.setText(R.id.tvUsageName, item.usage_name);


        holder.addOnClickListener(R.id.ivDelete);
        holder.addOnClickListener(R.id.tv_edit);

    }
}
