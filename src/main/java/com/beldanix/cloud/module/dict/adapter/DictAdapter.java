/*
 * Fills each item_dict row from one dictionary entry with its kind and name, shows a marker only
 * for system entries, and registers the row root for the activity's item-child click handler.
 */
package com.beldanix.cloud.module.dict.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.dict.model.DictResponse;

import java.util.List;

/**
 * <Pre>
 *     desc   : 字典列表adapter
 * </Pre>
 */
public class DictAdapter extends BaseQuickAdapter<DictResponse.DataBean, BaseViewHolder> {

    public DictAdapter() {
        super(R.layout.item_dict);
    }

    @Override
    public void setNewData(List<DictResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictResponse.DataBean item) {

        // Concatenating with an empty string turns a null kind into the text "null" instead of
        // passing null.
        helper.setText(R.id.tvKind, item.kind + "");

        helper.setText(R.id.tvName, item.name);

        helper.setGone(R.id.tvIn, item.system);

        helper.addOnClickListener(R.id.root);
    }
}
