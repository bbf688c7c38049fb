/*
 * Renders pigeon search results into item_search_pigeon cards. Text is filled with fallbacks, the
 * photo is loaded with Glide, and the gender, sale status, band, shed, feather and pair labels are
 * styled from the item's strings. Tapping a card opens the pigeon detail page through RouterMap
 * with the item's id, and tapping the describe view opens BloodbookFragment in a
 * SingleFragActivity with the id and gid.
 */
package com.beldanix.cloud.module.search.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldanix.basic.core.surface.activity.SingleFragActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.fragment.BloodbookFragment;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

public class PigeonSearchListAdapter extends BaseQuickAdapter<PigeonSearchReponse.DataBean, BaseViewHolder> {
    public PigeonSearchListAdapter() {
        super(R.layout.item_search_pigeon);
    }

    @Override
    public void setNewData(List<PigeonSearchReponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PigeonSearchReponse.DataBean item) {
        if (item == null) {
            return;
        }

        //名字
        holder.setText(R.id.tv_name, TextUtils.isEmpty(item.name) ? mContext.getString(R.string.string_no_description) : item.name);
        holder.setText(R.id.tv_num, TextUtils.isEmpty(item.gid) ? "" : item.gid);
        holder.setText(R.id.tv_des, TextUtils.isEmpty(item.blood) ? mContext.getString(R.string.string_no_description) : item.blood);
        // Only the exact value "生病" shows the "病" badge; any other health value, including null,
        // hides it with GONE.
        if (TextUtils.equals(item.health, "生病")) {
            holder.setText(R.id.tv_health, "病");
            holder.getView(R.id.tv_health).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_health).setVisibility(View.GONE);
        }

        //设置头像
        RoundedImageView imageView = ((RoundedImageView) holder.getView(R.id.iv_carrier_pigeon));
        // An empty picture URL loads the bundled default image, so the previous card's photo is
        // always replaced.
        Glide.with(mContext).load(TextUtils.isEmpty(item.picture) ? R.mipmap.common_pigeon_default : item.picture).into(imageView);
        //设置雌雄
        ImageView imageView2 = holder.getView(R.id.iv_pigeon_gender);
        // Only the two exact strings "雄性" and "雌性" choose the male or female icon; anything else,
        // including null, shows the unknown icon.
        if ("雄性".equals(item.gender)) {
            imageView2.setImageResource(R.mipmap.gender_male);
        } else if ("雌性".equals(item.gender)) {
            imageView2.setImageResource(R.mipmap.gender_female);
        } else {
            imageView2.setImageResource(R.mipmap.gender_unknow);
        }

        //设置item背景
        RelativeLayout relativeLayout = holder.getView(R.id.rl_bg);
        TextView textView = holder.getView(R.id.tv_state_sale);
        textView.setVisibility(View.VISIBLE);
        textView.setText(item.sale);
        // A null sale becomes "" so the switch doesn't throw, and it lands in the default case
        // with a yellow card background. "已售" is the only status that turns the whole card red,
        // while "可售" and "不在棚" keep the white card.
        switch (item.sale == null ? "" : item.sale) {
            case "可售":
                textView.setVisibility(View.VISIBLE);
                textView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_green_rectange));
                relativeLayout.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_white_rectange_radius));
                break;
            case "已售":
                textView.setVisibility(View.VISIBLE);
                textView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_red_rectange));
                relativeLayout.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_red_rectange_radius));
                break;
            case "不在棚":
                textView.setVisibility(View.VISIBLE);
                textView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_orange_rectange));
                relativeLayout.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_white_rectange_radius));
                break;
            default:
                //其他数据
                textView.setVisibility(View.VISIBLE);
                textView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_orange_rectange));
                relativeLayout.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_yellow_rectange_radius));
                break;
        }

        //血统名
        if (TextUtils.isEmpty(item.band)) {
            // setGone(id, false) hides the view and setGone(id, true) shows it, so each optional
            // label below collapses when its value is null or empty.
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
            // Only the literal "不在棚" shed is drawn red; any other shed name is green.
            if ("不在棚".equals(item.shed)) {
                holder.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.red_F65348));
                holder.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_red_rectange_radius_2);
            } else {
                holder.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.green_4F9D00));
                holder.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_green_rectange_radius_2);
            }
        }

        //羽色
        if (TextUtils.isEmpty(item.feather)) {
            holder.setGone(R.id.tv_feather_color, false);
        } else {
            holder.setText(R.id.tv_feather_color, item.feather);
            holder.setGone(R.id.tv_feather_color, true);
        }

        //是否配对
        if (TextUtils.isEmpty(item.pair)) {
            holder.setGone(R.id.tv_pair, false);
        } else {
            holder.setText(R.id.tv_pair, item.pair);
            holder.setGone(R.id.tv_pair, true);
        }

        // The lambdas capture this bind's item, and each rebind replaces them, so clicks always
        // point at the card's current pigeon.
        holder.itemView.setOnClickListener(v -> RouterMap.PIGEON_DETAIL.navigationWithBean(new BeanParam("PIGEON_ID", item.id)));
        holder.getView(R.id.tv_describe).setOnClickListener(v -> {
            // A toast refuses the blood book only when the gid is empty and the id is 0. Either
            // value alone is enough to open it, and both are passed along.
            if (TextUtils.isEmpty(item.gid)&&item.id==0){
                ToastMaker.showShort("暂无血统书");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("PIGEON_ID", item.id);
            bundle.putString("PIGEON_GID", item.gid);
            SingleFragActivity.start(mContext, BloodbookFragment.class, bundle);
        });
    }
}
