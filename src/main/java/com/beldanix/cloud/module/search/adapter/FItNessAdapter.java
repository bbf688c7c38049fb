/*
 * Binds health records to item_pigeon_fitness rows. The recovered flag becomes a status label with
 * a matching colour and background, and the symptom and remark text get fixed prefixes.
 */
package com.beldanix.cloud.module.search.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.PigeonDetailFitNess;

import java.util.List;

public class FItNessAdapter extends BaseQuickAdapter<PigeonDetailFitNess.FitnessBean, BaseViewHolder> {

    public FItNessAdapter(List<PigeonDetailFitNess.FitnessBean> data) {
        super(R.layout.item_pigeon_fitness, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PigeonDetailFitNess.FitnessBean item) {
        if (item == null) return;
        // One boolean drives the text, colour and background together, so true always gets the
        // green set and false the red one.
        holder.setText(R.id.recovered, item.recovered ? "已康复" : "未康复");
        holder.setTextColor(R.id.recovered, item.recovered ? ResUtils.getResources().getColor(R.color.green_00C777) : ResUtils.getResources().getColor(R.color.red_F65348));
        holder.setBackgroundRes(R.id.recovered, item.recovered ? R.drawable.shape_light_green_rectange_radius_6_2 : R.drawable.shape_light_red_rectange_radius_6);
        holder.setText(R.id.realation, item.diagnoseName);
        holder.setText(R.id.tv_type, "症状： " + item.diseasedName);
        // A null or empty comment shows "--" after the remark prefix instead of leaving the line
        // blank.
        holder.setText(R.id.tv_remark, TextUtils.isEmpty(item.comment) ? "备注：--" : "备注：" + item.comment);
    }
}
