/*
 * Renders pigeon search results as rows built from item_create_share: the gid, a gender icon, a
 * sale-state badge and a location badge. The only interaction it adds is the delete icon. It is
 * registered as a child click, so the host handles it through the adapter's item-child listener.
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

public class CreateShareAdapter extends BaseQuickAdapter<PigeonSearchReponse.DataBean, BaseViewHolder> {

    public CreateShareAdapter() {
        super(R.layout.item_create_share);
    }

    @Override
    public void setNewData(@Nullable List<PigeonSearchReponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PigeonSearchReponse.DataBean bean) {
        // A null item returns early, so a recycled holder keeps whatever it showed before.
        if (bean == null) {
            return;
        }
        // A null or empty gid is shown as blank text.
        helper.setText(R.id.tv_num, TextUtils.isEmpty(bean.gid) ? "" : bean.gid);
        ImageView iv_pigeon_gender = helper.getView(R.id.iv_pigeon_gender);
        // 雄性 (male) and 雌性 (female) get their own icons. Any other value, null included, gets the
        // unknown icon.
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
        // A null sale maps to "" so the switch cannot throw. 可售 (for sale) is green, 已售 (sold)
        // red, 锁定 (locked) orange, and anything else gray. The badge stays visible in every case.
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
        // 不在棚 (not in the loft) gets red text and a red outline. Every other value gets green.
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

        // The host tells delete clicks apart by the R.id.imgDelete view id.
        helper.addOnClickListener(R.id.imgDelete);

    }

}
