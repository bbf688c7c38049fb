/*
 * Fills each item_shed_select_layout row from a shed: the shed's name goes into both tv_shed and
 * tv_name, and its count gets the "羽" suffix, so a count of 12 shows as "12羽".
 */
package com.beldanix.cloud.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.shed.model.ShedListResponse;

import java.util.List;

public class ShedSelectAdapter extends BaseQuickAdapter<ShedListResponse.DataBean, BaseViewHolder> {

    public ShedSelectAdapter() {
        super(R.layout.item_shed_select_layout);
    }

    @Override
    public void setNewData(List<ShedListResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShedListResponse.DataBean dataBean) {
        helper.setText(R.id.tv_shed, dataBean.name);
        helper.setText(R.id.tv_name, dataBean.name);
        helper.setText(R.id.tv_number, dataBean.count + "羽");
    }
}
