/*
 * Shows each breeding task (PairTaskResponse.DataBean) as an item_pair_task row with its year,
 * name and start-to-end cycle. Tapping the row opens PIGEON_PAIR with that task, and tv_more is
 * reported through the adapter's child-click listener.
 */
package com.beldanix.cloud.module.pair.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pair.model.PairTaskResponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

public class PairTaskAdapter extends BaseQuickAdapter<PairTaskResponse.DataBean, BaseViewHolder> {

    public PairTaskAdapter() {
        super(R.layout.item_pair_task);
    }

    @Override
    public void setNewData(List<PairTaskResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PairTaskResponse.DataBean item) {

        // year is an int, so it is turned into text; this avoids the string-resource overload of
        // setText.
        holder.setText(R.id.tvYear, item.year+"");
        holder.setText(R.id.tvName, item.name);
        holder.setText(R.id.tvCycle, "配对周期："+item.start+"至"+item.end);
        holder.addOnClickListener(R.id.tv_more);

        // Set again on each bind, so a recycled row navigates with the item it currently shows.
        holder.getView(R.id.llContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RouterMap.PIGEON_PAIR.navigationWithBean(new BeanParam("PIGEON_PAIR_DATA",item));
            }
        });

    }
}
