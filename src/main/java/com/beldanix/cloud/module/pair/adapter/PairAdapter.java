/*
 * Renders pairing records (PairResponse.DataBean) into item_pair rows: both birds' names, pair
 * date and location, pairing state and a gender icon for each side. Tapping the row body opens
 * PIGEON_PAIR_CREATE with the record, and tapping rl_look_child opens PIGEON_PAIR_RECORD. The
 * delete icon is left to the adapter's child-click listener.
 */
package com.beldanix.cloud.module.pair.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pair.model.PairResponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

public class PairAdapter extends BaseQuickAdapter<PairResponse.DataBean, BaseViewHolder> {

    public PairAdapter() {
        super(R.layout.item_pair);
    }

    @Override
    public void setNewData(List<PairResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PairResponse.DataBean item) {

        holder.setText(R.id.tvMale, item.male);
        holder.setText(R.id.tvFemale, item.female);
        // A null pair_date or shed is joined in as the text "null".
        holder.setText(R.id.tvDateAndPosition, item.pair_date + "    配对位置：" + item.shed);
        if(item.separate){
            holder.setText(R.id.tvState, "已拆对");
        }else {
            holder.setText(R.id.tvState, "配对中");
        }

        // male_gender
        if (TextUtils.equals("雄性", item.male_gender)) {
            holder.setImageResource(R.id.ivMale, R.mipmap.gender_male);
        } else if (TextUtils.equals("雌性", item.male_gender)) {
            holder.setImageResource(R.id.ivMale, R.mipmap.gender_female);
        } else {
            holder.setImageResource(R.id.ivMale, R.mipmap.gender_unknow);
        }

        // female_gender
        if (TextUtils.equals("雄性", item.female_gender)) {
            holder.setImageResource(R.id.ivFemale, R.mipmap.gender_male);
        } else if (TextUtils.equals("雌性", item.female_gender)) {
            holder.setImageResource(R.id.ivFemale, R.mipmap.gender_female);
        } else {
            holder.setImageResource(R.id.ivFemale, R.mipmap.gender_unknow);
        }
        holder.addOnClickListener(R.id.ivDelete);

        // The listener is set again on every bind and replaces the one a recycled row held, so
        // each click sends the item that row currently shows.
        holder.getView(R.id.clContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RouterMap.PIGEON_PAIR_CREATE.navigationWithBean(new BeanParam("PIGEON_PAIR_DATA", item));
            }
        });

        holder.getView(R.id.rl_look_child).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RouterMap.PIGEON_PAIR_RECORD.navigationWithBean(new BeanParam("PIGEON_PAIR_DATA", item));
            }
        });
    }
}
