/*
 * Renders pigeon search results the same way as CreateShareAdapter, with a checkbox added to each
 * row. Tapping the row background flips the bean's checked flag, reports the bean to
 * SelectListener and redraws the list. Selection state lives on the data beans, so it survives
 * scrolling and rebinding for as long as the same objects are held.
 */
package com.beldanix.cloud.module.share.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import java.util.List;

public class PigeonSearchForShareAdapter extends BaseQuickAdapter<PigeonSearchReponse.DataBean, BaseViewHolder> {

    public interface SelectListener {
        void onPigeonSelected(PigeonSearchReponse.DataBean data);
    }

    /**
     * May be null; taps still toggle the flag and redraw.
     */
    private SelectListener listener;

    public PigeonSearchForShareAdapter(SelectListener listener) {
        super(R.layout.item_search_for_share);
        this.listener = listener;
    }

    @Override
    public void setNewData(@Nullable List<PigeonSearchReponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PigeonSearchReponse.DataBean bean) {
        if (bean == null) {
            return;
        }
        helper.setText(R.id.tv_num, TextUtils.isEmpty(bean.gid) ? "" : bean.gid);
        ImageView iv_pigeon_gender = helper.getView(R.id.iv_pigeon_gender);
        if ("雄性".equals(bean.gender)) {
            iv_pigeon_gender.setImageResource(R.mipmap.gender_male);
        } else if ("雌性".equals(bean.gender)) {
            iv_pigeon_gender.setImageResource(R.mipmap.gender_female);
        } else {
            iv_pigeon_gender.setImageResource(R.mipmap.gender_unknow);
        }
        TextView tv_state_sale = helper.getView(R.id.tv_state_sale);
        tv_state_sale.setVisibility(View.VISIBLE);
        tv_state_sale.setText(bean.sale);

        switch (bean.sale == null ? "" : bean.sale) {
            case "可售":
                tv_state_sale.setVisibility(View.VISIBLE);
                tv_state_sale.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_green_rectange_radius_8));
                break;
            case "已售":
                tv_state_sale.setVisibility(View.VISIBLE);
                tv_state_sale.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_red_rectange8));
                break;
            case "锁定":
                tv_state_sale.setVisibility(View.VISIBLE);
                tv_state_sale.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_orange_rectange8));
                break;
            default:
                tv_state_sale.setVisibility(View.VISIBLE);
                tv_state_sale.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_gray_rectange8));
                break;
        }

        helper.setText(R.id.tv_location, bean.shed);
        switch (bean.shed) {
            case "不在棚":
                helper.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.red_F65348));
                helper.setBackgroundRes(R.id.tv_location, R.drawable.shape_red_stoke_radius_8);
                break;
            default:
                helper.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.green_7AD21A));
                helper.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_green_rectange_radius_8_stoke);
                break;
        }

        // The checkbox is set from the bean on every bind, so recycled rows never show a stale
        // mark.
        helper.setChecked(R.id.checkbox, bean.checked);
        // Each bind replaces the previous listener on the recycled view, so the lambda always
        // toggles the bean currently shown.
        helper.getView(R.id.rl_bg).setOnClickListener(v -> {
            // The flag is flipped before the callback, so the listener sees the new state.
            bean.checked = !bean.checked;
            if (listener != null) {
                listener.onPigeonSelected(bean);
            }
            // Rebinding all rows makes the checkbox follow the flag that was just changed.
            notifyDataSetChanged();
        });

    }

}
