/*
 * Binds each PigeonListResponse.DataBean to an item_stock_pigeon card and wires up its taps.
 * convert fills name, gid and blood line, a sickness badge, a photo loaded with Glide, a gender
 * icon, a sale-state tag whose colours also restyle the card, and optional band, shed and feather
 * chips. Taps open an image preview, the PIGEON_UPDATE route for the pigeon's id, or a
 * BloodbookFragment screen with its id and gid. Each optional view is set in both branches because
 * view holders are recycled.
 */
package com.beldanix.cloud.module.pigeon.adapter;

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
import com.beldanix.cloud.module.main.dialog.ImagePreviewDialog;
import com.beldanix.cloud.module.pigeon.model.PigeonListResponse;
import com.beldanix.cloud.module.search.fragment.BloodbookFragment;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

public class PigeonStockListAdapter extends BaseQuickAdapter<PigeonListResponse.DataBean, BaseViewHolder> {

    public PigeonStockListAdapter() {
        super(R.layout.item_stock_pigeon);
    }

    @Override
    public void setNewData(List<PigeonListResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PigeonListResponse.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.name) ?
                    mContext.getString(R.string.string_no_description) : item.name);
            helper.setText(R.id.tv_num, TextUtils.isEmpty(item.gid) ? "" : item.gid);
            helper.setText(R.id.tv_des, TextUtils.isEmpty(item.blood) ?
                    mContext.getString(R.string.string_no_description) : item.blood);


            // TextUtils.equals accepts a null health. Only the exact sick label shows the
            // one-character badge; any other value hides it.
            if (TextUtils.equals(item.health, "生病")) {
                helper.setText(R.id.tv_health, "病");
                helper.getView(R.id.tv_health).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_health).setVisibility(View.GONE);
            }
            RoundedImageView imageView = helper.getView(R.id.iv_carrier_pigeon);

            // A null or empty picture loads the default drawable instead. The casts to Object let
            // both branches of the ternary feed one load call.
            Glide.with(mContext)
                    .load(TextUtils.isEmpty(item.picture) ?
                            (Object) R.mipmap.common_pigeon_default : (Object) item.picture)
                    .into(imageView);

            ImageView ivPigeonGender = helper.getView(R.id.iv_pigeon_gender);

            // The gender icon is chosen the same way as in the share list: two exact labels, and
            // anything else gets gender_unknow.
            if (item.gender.equals("雄性")) {
                ivPigeonGender.setImageResource(R.mipmap.gender_male);
            } else if (item.gender.equals("雌性")) {
                ivPigeonGender.setImageResource(R.mipmap.gender_female);
            } else {
                ivPigeonGender.setImageResource(R.mipmap.gender_unknow);
            }

            RelativeLayout rlBg = helper.getView(R.id.rl_bg);

            TextView saleView = helper.getView(R.id.tv_state_sale);
            // The tag is shown with the raw saleState text before the switch; each case sets
            // VISIBLE again, and only the backgrounds differ between cases.
            saleView.setVisibility(View.VISIBLE);
            saleView.setText(item.saleState);

            // The for-sale label gives a green tag on a white card, the sold label a red tag on a
            // red card, and the not-in-loft label an orange tag on a white card. Any other value
            // gets an orange tag on a yellow card.
            switch (item.saleState) {
                case "可售":
                    saleView.setVisibility(View.VISIBLE);
                    saleView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_green_rectange));
                    rlBg.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_white_rectange_radius));
                    break;
                case "已售":
                    saleView.setVisibility(View.VISIBLE);
                    saleView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_red_rectange));
                    rlBg.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_red_rectange_radius));
                    break;
                case "不在棚":
                    saleView.setVisibility(View.VISIBLE);
                    saleView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_orange_rectange));
                    rlBg.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_white_rectange_radius));
                    break;
                default:
                    saleView.setVisibility(View.VISIBLE);
                    saleView.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_top_right_orange_rectange));
                    rlBg.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_yellow_rectange_radius));
                    break;
            }

            // In this BaseViewHolder, setGone's second argument means visible: false sets GONE and
            // true sets VISIBLE.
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

                // The shed chip turns red only when the shed text equals the same not-in-loft
                // label used for saleState; any other shed name is shown in green.
                if ("不在棚".equals(item.shed)) {
                    helper.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.red_F65348));
                    helper.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_red_rectange_radius_2);
                } else {
                    helper.setTextColor(R.id.tv_location, ResUtils.getResources().getColor(R.color.green_4F9D00));
                    helper.setBackgroundRes(R.id.tv_location, R.drawable.shape_light_green_rectange_radius_2);
                }
            }

            if (TextUtils.isEmpty(item.feather)) {
                helper.setGone(R.id.tv_feather_color, false);
            } else {
                helper.setText(R.id.tv_feather_color, item.feather);
                helper.setGone(R.id.tv_feather_color, true);
            }

            // Listeners are replaced on every bind, so each one captures the item at the current
            // position and not a recycled one.
            imageView.setOnClickListener(v -> {

                // Without a picture the tap shows a no-image toast instead of opening the preview.
                if (TextUtils.isEmpty(item.picture)) {
                    ToastMaker.showShort(ResUtils.getString(R.string.string_no_img));
                    return;
                }

                new ImagePreviewDialog(mContext, item.picture).show();
            });

            // Tapping the card sends the pigeon id under the key PIGEON_ID to the PIGEON_UPDATE
            // route.
            helper.itemView.setOnClickListener(v ->
                    RouterMap.PIGEON_UPDATE.navigationWithBean(new BeanParam("PIGEON_ID", item.id))
            );

            helper.getView(R.id.cl_bloodbook).setOnClickListener(v -> {
                // The pedigree screen opens unless both identifiers are missing. For example, id 0
                // with an empty gid shows the toast, while id 0 with a gid, or id 12 with no gid,
                // still opens it.
                if (TextUtils.isEmpty(item.gid) && item.id == 0) {
                    ToastMaker.showShort("暂无血统书");
                } else {
                    Bundle bundle = new Bundle();
                    // The same PIGEON_ID key is used as in the update route, and PIGEON_GID may be
                    // empty here when only the id is known.
                    bundle.putInt("PIGEON_ID", item.id);
                    bundle.putString("PIGEON_GID", item.gid);
                    SingleFragActivity.start(mContext, BloodbookFragment.class, bundle);
                }
            });
        }
    }
}
