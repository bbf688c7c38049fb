/*
 * Binds blood-book entries to rows of item_blood_data_content_layout, one row per
 * BloodBookResponse.Data.Self. The relation is copied straight into the title, while BloodDataUtil
 * builds the name and content strings from the whole item.
 */
package com.beldanix.cloud.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.utils.BloodDataUtil;

import java.util.List;

public class BloodBookDataAdapter extends BaseQuickAdapter<BloodBookResponse.Data.Self, BaseViewHolder> {

    public BloodBookDataAdapter(List<BloodBookResponse.Data.Self> data) {
        super(R.layout.item_blood_data_content_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BloodBookResponse.Data.Self item) {
        // A null item leaves the recycled row showing its previous text.
        if (item == null) return;
        holder.setText(R.id.title, item.relation);
        holder.setText(R.id.gid_tv, BloodDataUtil.getName(item));
        holder.setText(R.id.content_tv, BloodDataUtil.getContent(item));
    }
}
