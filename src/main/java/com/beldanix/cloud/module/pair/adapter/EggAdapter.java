/*
 * Binds egg-laying records from EggResponse.DataBean into item_egg_record rows and reports taps on
 * each row's delete and edit buttons as child clicks for the host screen to handle.
 */
package com.beldanix.cloud.module.pair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pair.model.EggResponse;
import com.beldanix.cloud.utils.IntToChineseUtils;

import java.util.List;

public class EggAdapter extends BaseQuickAdapter<EggResponse.DataBean, BaseViewHolder> {

    public EggAdapter() {
        super(R.layout.item_egg_record);
    }

    @Override
    public void setNewData(List<EggResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EggResponse.DataBean item) {
        // The batch number goes through IntToChineseUtils.intToChinese, and its result is framed
        // by "第" and "窝".
        holder.setText(R.id.tvBatch, "第" + IntToChineseUtils.intToChinese(item.batch) + "窝");
        // Appending "" turns the int into text; a bare int would pick the setText overload that
        // reads it as a string resource id.
        holder.setText(R.id.tvEggCount, item.count + "");
        holder.setText(R.id.tvBadEggCount, item.bad + "");
        holder.setText(R.id.tvDate, "产蛋日期1：" + item.lay_date1);
        holder.addOnClickListener(R.id.ivDelete);
        holder.addOnClickListener(R.id.tv_edit);

    }
}
