/*
 * Shows each OptionsResponse.BaseOptions as one options_item_layout row by writing its label into
 * tv_name.
 */
package com.beldanix.cloud.module.pigeon.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;

public class OptionsListAdapter extends BaseQuickAdapter<OptionsResponse.BaseOptions, BaseViewHolder> {

    public OptionsListAdapter() {
        super(R.layout.options_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionsResponse.BaseOptions item) {
        // A null item leaves the row as it was. An empty label shows the no-description string
        // instead.
        if (item != null) {
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.label) ?
                    mContext.getString(R.string.string_no_description) : item.label);
        }
    }
}
