/*
 * Binds share-code rows for PigeonShareActivity: a usage badge, the code, and its expiry text. It
 * registers three child views whose clicks the activity handles by view id.
 */
package com.beldanix.cloud.module.share.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.share.model.PigeonShareListResponse;

import java.util.List;

public class PigeonShareAdapter extends BaseQuickAdapter<PigeonShareListResponse.DataBean, BaseViewHolder> {

    public PigeonShareAdapter() {
        super(R.layout.item_pigeon_share);
    }

    @Override
    public void setNewData(@Nullable List<PigeonShareListResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PigeonShareListResponse.DataBean data) {
        // The used flag switches the label, text color and outline together: 已使用 (used) is red and
        // 未使用 (unused) is green.
        helper.setText(R.id.tvUse, data.used ? "已使用" : "未使用");
        helper.setTextColor(R.id.tvUse, data.used ? mContext.getResources().getColor(R.color.red_F65348) : mContext.getResources().getColor(R.color.green_7AD21A));
        helper.getView(R.id.tvUse).setBackgroundResource(data.used ? R.drawable.shape_red_stoke_radius_4 : R.drawable.shape_green_stoke_radius_4);
        helper.setText(R.id.tvName, data.code);
        helper.setText(R.id.tvCycle, "过期日期：" + data.expire_time);
        // These ids must match the activity's checks: tv_more opens the options, llContent opens
        // the pigeon list, and tvName copies the code.
        helper.addOnClickListener(R.id.tv_more);
        helper.addOnClickListener(R.id.llContent);
        helper.addOnClickListener(R.id.tvName);
    }


}
