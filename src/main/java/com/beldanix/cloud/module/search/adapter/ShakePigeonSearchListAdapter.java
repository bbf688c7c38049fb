/*
 * Binds pigeon search results into item_search_pigeon rows through BaseQuickAdapter, which calls
 * convert once per visible row with that row's DataBean. convert writes text fields with fallbacks
 * for empty values and chooses the gender icon, sale badge shape and shed colours from exact
 * string values. It also hides optional labels whose source field is empty. Clicks on the row
 * background go to the adapter's child-click listener, while the pedigree label opens
 * BloodbookFragment in a SingleFragActivity with the pigeon's id and ring number.
 */
package com.beldanix.cloud.module.search.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.surface.activity.SingleFragActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.fragment.BloodbookFragment;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import java.util.List;

public class ShakePigeonSearchListAdapter extends BaseQuickAdapter<PigeonSearchReponse.DataBean, BaseViewHolder> {

    public ShakePigeonSearchListAdapter() {
        super(R.layout.item_search_pigeon);
    }

    @Override
    public void setNewData(List<PigeonSearchReponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PigeonSearchReponse.DataBean item) {
        if (item != null) {

            // Rows are recycled, so every field is written on each bind: name and bloodline fall
            // back to the no-description string, and the ring number falls back to an empty
            // string.
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.name) ? mContext.getString(R.string.string_no_description) : item.name);
            helper.setText(R.id.tv_num, TextUtils.isEmpty(item.gid) ? "" : item.gid);

            helper.setText(R.id.tv_des, TextUtils.isEmpty(item.blood) ? mContext.getString(R.string.string_no_description) : item.blood);
            // Only the exact value "生病" shows the health tag; any other value, null included,
            // hides it so a recycled row does not keep an earlier tag.
            if (TextUtils.equals(item.health, "生病")) {
                helper.setText(R.id.tv_health, "病");
                helper.getView(R.id.tv_health).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_health).setVisibility(View.GONE);
            }
            // When the picture URL is empty, Glide loads the bundled default pigeon image instead.
            ImageView carrierImageView = helper.getView(R.id.iv_carrier_pigeon);


            /**
             * 加载图片
             */
            Glide.with(mContext).load(TextUtils.isEmpty(item.picture) ? R.mipmap.common_pigeon_default : item.picture)
                    .into(carrierImageView);
            /**
             * 加载雌雄头像
             */
            ImageView genderView = helper.getView(R.id.iv_pigeon_gender);
            // Gender must equal "雄性" or "雌性" exactly; anything else, null included, gets the
            // unknown icon.
            if ("雄性".equals(item.gender)) {
                genderView.setImageResource(R.mipmap.gender_male);
            } else if ("雌性".equals(item.gender)) {
                genderView.setImageResource(R.mipmap.gender_female);
            } else {
                genderView.setImageResource(R.mipmap.gender_unknow);
            }

            TextView saleView = helper.getView(R.id.tv_state_sale);
            saleView.setVisibility(View.VISIBLE);
            saleView.setText(item.sale);
            // Null is mapped to an empty string because switching on a null String throws. "可售"
            // gets the green corner shape, "已售" the red one, and every other value, empty
            // included, the orange one.
            switch (item.sale == null ? "" : item.sale) {
                case "可售": {
                    saleView.setVisibility(View.VISIBLE);
                    saleView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_green_rectange));
                    break;
                }
                case "已售": {
                    saleView.setVisibility(View.VISIBLE);
                    saleView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_red_rectange));
                    break;
                }
                default: {
                    saleView.setVisibility(View.VISIBLE);
                    saleView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_orange_rectange));
                    break;
                }
            }

            // setGone(id, true) makes a view visible and false makes it gone, so the band, shed,
            // feather and pair labels show only when their field is non-empty.
            if (TextUtils.isEmpty(item.band)) {
                helper.setGone(R.id.tv_gname, false);
            } else {
                helper.setText(R.id.tv_gname, item.band);
                helper.setGone(R.id.tv_gname, true);
            }

            if (TextUtils.isEmpty(item.shed)) {
                helper.setGone(R.id.tv_location, false);
            } else {
                helper.setText(R.id.tv_location, item.shed);
                helper.setGone(R.id.tv_location, true);

                // Only the exact shed value "不在棚" is drawn in red; any other shed name is drawn in
                // green.
                if ("不在棚".equals(item.shed)) {
                    helper.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.red_f14f4f));
                    helper.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_red_rectange_radius_2);
                } else {
                    helper.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.green_7AD21A));
                    helper.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_green_rectange_radius_2);
                }
            }


            if (TextUtils.isEmpty(item.feather)) {
                helper.setGone(R.id.tv_feather_color, false);
            } else {
                helper.setText(R.id.tv_feather_color, item.feather);
                helper.setGone(R.id.tv_feather_color, true);
            }

            if (TextUtils.isEmpty(item.pair)) {
                helper.setGone(R.id.tv_pair, false);
            } else {
                helper.setText(R.id.tv_pair, item.pair);
                helper.setGone(R.id.tv_pair, true);
            }

            // Registers the row background as a child view, so its clicks reach whatever
            // OnItemChildClickListener is set on this adapter.
            helper.addOnClickListener(R.id.rl_bg);


            // The listener is replaced on every bind and captures this row's item. It stops with a
            // toast only when the ring number is empty and id is 0; if either is present, both go
            // to BloodbookFragment (e.g. id 0 with gid "A1" still opens it).
            helper.getView(R.id.tv_blood).setOnClickListener(v -> {
                if (TextUtils.isEmpty(item.gid) && item.id == 0) {
                    ToastMaker.showShort("暂无血统书");
                    return;
                }
                Bundle  bundle = new Bundle();
                bundle.putInt("PIGEON_ID", item.id);
                bundle.putString("PIGEON_GID", item.gid);
                SingleFragActivity.start(this.mContext, BloodbookFragment.class, bundle);
            });

        }
    }
}
