/*
 * Renders the pigeons of a share preview as item_share_pigeon rows with name, gid, blood name and
 * a gender icon. ShareAddActivity fills it through setNewData, which only forwards to
 * BaseQuickAdapter.
 */
package com.beldanix.cloud.module.pigeon.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.model.PigeonShareResponse;

import java.util.List;

public class PigeonShareListAdapter extends BaseQuickAdapter<PigeonShareResponse.DataBean, BaseViewHolder> {

    public PigeonShareListAdapter() {
        super(R.layout.item_share_pigeon);
    }

    @Override
    public void setNewData(List<PigeonShareResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PigeonShareResponse.DataBean item) {
        // A null item leaves a recycled row showing its old contents. An empty name or blood_name
        // falls back to the no-description string, while an empty gid shows a blank.
        if (item != null) {
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.name) ?
                    mContext.getString(R.string.string_no_description) : item.name);
            helper.setText(R.id.tv_num, TextUtils.isEmpty(item.gid) ? "" : item.gid);
            helper.setText(R.id.tv_des, TextUtils.isEmpty(item.blood_name) ?
                    mContext.getString(R.string.string_no_description) : item.blood_name);
            ImageView ivPigeonGender = helper.getView(R.id.iv_pigeon_gender);

            // The gender text must match one of two fixed labels exactly to get the male or female
            // icon; any other value gets gender_unknow.
            if (item.gender.equals("雄性")) {
                ivPigeonGender.setImageResource(R.mipmap.gender_male);
            } else if (item.gender.equals("雌性")) {
                ivPigeonGender.setImageResource(R.mipmap.gender_female);
            } else {
                ivPigeonGender.setImageResource(R.mipmap.gender_unknow);
            }

        }
    }
}
