/*
 * Binds sheds from ShedListResponse.DataBean to selectable rows. The adapter starts with no data
 * until setNewData supplies a list.
 */
package com.beldanix.cloud.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.shed.model.ShedListResponse;

import java.util.List;

public class PairShedSelectAdapter extends BaseQuickAdapter<ShedListResponse.DataBean, BaseViewHolder> {
    public PairShedSelectAdapter() {
        super(R.layout.item_pair_shed_select_layout);
    }

    @Override
    public void setNewData(List<ShedListResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShedListResponse.DataBean item) {
        helper.setText(R.id.tv_shed,item.name);
        helper.setText(R.id.tv_name,item.name);
        // The checkbox is set from the item's checked field on every bind, so a recycled row
        // doesn't keep another shed's tick.
        helper.setChecked(R.id.checkbox,item.checked);
    }
}
