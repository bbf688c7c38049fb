/*
 * Fills each row of a pigeon's bloodline list from a PigeonDetailBlood.BloodBean. The relation,
 * gid, name and blood text are copied as they are, while gender, sale status, band and shed are
 * turned into icons, colours and visibility. Tapping the gid opens the detail page for that
 * entry's id through RouterMap.
 */
package com.beldanix.cloud.module.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.PigeonDetailBlood;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

public class BloodInHeritAdapter extends BaseQuickAdapter<PigeonDetailBlood.BloodBean, BaseViewHolder> {

    public BloodInHeritAdapter(List<PigeonDetailBlood.BloodBean> data) {
        super(R.layout.item_pigeon_blood_inherit, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PigeonDetailBlood.BloodBean item) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // last showed.
        if (item == null) return;

        holder.setText(R.id.realation, item.relation);
        holder.setText(R.id.tv_num, item.gid);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_describe, item.blood);
        // A new listener is attached on every bind and captures this item, so a recycled row
        // navigates to the id it currently shows.
        holder.getView(R.id.tv_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterMap.PIGEON_DETAIL.navigationWithBean(new BeanParam("PIGEON_ID", item.id));
            }
        });

        //设置雌雄
        ImageView imageView = holder.getView(R.id.iv_pigeon_gender);
        // Only the exact strings "雄性" and "雌性" pick the male and female icons; null or any other
        // text falls back to the unknown icon.
        if ("雄性".equals(item.gender)) {
            imageView.setImageResource(R.mipmap.gender_male);
        } else if ("雌性".equals(item.gender)) {
            imageView.setImageResource(R.mipmap.gender_female);
        } else {
            imageView.setImageResource(R.mipmap.gender_unknow);
        }

        //设置售卖状态
        TextView textView = holder.getView(R.id.tv_state);
        textView.setVisibility(View.VISIBLE);
        textView.setText(item.saleable);
        // A null saleable is replaced with "" because switching on a null String throws
        // NullPointerException. The "" then reaches the default branch and gets the orange style,
        // while the label text is empty.
        switch (item.saleable == null ? "" : item.saleable) {
            case "可售":
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(ResUtils.getResources().getColor(R.color.green_7AD21A));
                textView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_light_green_rectange_radius_2_stoke));
                break;

            case "已售":
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(ResUtils.getResources().getColor(R.color.red_f14f4f));
                textView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_light_red_rectange_radius_2_stoke));
                break;
            default:
                //其他数据
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(ResUtils.getResources().getColor(R.color.orange_FFA61C));
                textView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_light_orange_rectange_radius_2_stoke));
                break;
        }

        //血统名
        if (TextUtils.isEmpty(item.band)) {
            // In this adapter library, setGone(id, false) hides the view with GONE and setGone(id,
            // true) makes it visible, so an empty band removes the label from the layout.
            holder.setGone(R.id.tv_gname, false);
        } else {
            holder.setText(R.id.tv_gname, item.band);
            holder.setGone(R.id.tv_gname, true);
        }

        //鸽舍
        if (TextUtils.isEmpty(item.shed)) {
            holder.setGone(R.id.tv_location, false);
        } else {
            holder.setText(R.id.tv_location, item.shed);
            holder.setGone(R.id.tv_location, true);
            // The shed label turns red only for the literal "不在棚", and every other non-empty shed
            // is green. An empty shed hides the label and leaves its colours as they were.
            if ("不在棚".equals(item.shed)) {
                holder.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.red_f14f4f));
                holder.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_red_rectange_radius_2);
            } else {
                holder.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.green_7AD21A));
                holder.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_green_rectange_radius_2);
            }
        }
    }
}
