/*
 * Binds pigeon search results into rows of item_search_for_move, each showing the gid, a gender
 * icon, a coloured sale badge, the shed and a checkbox. Tapping the checkbox flips the row item's
 * own checked flag, reports that item to the SelectListener given at construction, and then
 * rebinds the whole list so every checkbox redraws from the flags stored on the items.
 */
package com.beldanix.cloud.module.move.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;

import java.util.List;

public class PigeonSearchForMoveAdapter extends BaseQuickAdapter<PigeonSearchReponse.DataBean,BaseViewHolder> {

    /**
     * May be null; a tap still toggles and redraws the row without it.
     */
    private SelectListener listener;

    public PigeonSearchForMoveAdapter(SelectListener listener) {
        super(R.layout.item_search_for_move);
        this.listener = listener;
    }

    @Override
    public void setNewData(List<PigeonSearchReponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PigeonSearchReponse.DataBean item) {
        if(item != null) {
            helper.setText(R.id.tv_num, TextUtils.isEmpty(item.gid) ? "" : item.gid);
            ImageView imageView = helper.getView(R.id.iv_pigeon_gender);
            // Gender text "雄性" picks the male icon and "雌性" the female one; any other value, null
            // included, falls through to the unknown icon.
            if("雄性".equals(item.gender)) {
                imageView.setImageResource(R.mipmap.gender_male);
            } else if("雌性".equals(item.gender)) {
                imageView.setImageResource(R.mipmap.gender_female);
            } else {
                imageView.setImageResource(R.mipmap.gender_unknow);
            }

            TextView tvStateSale = helper.getView(R.id.tv_state_sale);
            tvStateSale.setVisibility(View.VISIBLE);
            tvStateSale.setText(item.sale);
            // A null sale is mapped to "" first, because switching on a null String throws
            // NullPointerException; "" then takes the orange default branch. Where default sits
            // among the labels does not affect matching, so "已售" still reaches its red case.
            switch (item.sale == null ? "" : item.sale) {
                case "可售":
                    tvStateSale.setVisibility(View.VISIBLE);
                    tvStateSale.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_green_rectange));
                    break;
                default:
                    tvStateSale.setVisibility(View.VISIBLE);
                    tvStateSale.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_orange_rectange));
                    break;
                case "已售":
                    tvStateSale.setVisibility(View.VISIBLE);
                    tvStateSale.setBackground(ResUtils.getResources().getDrawable(R.drawable.shape_red_rectange));
                    break;
            }

            helper.setText(R.id.tv_location, item.shed);
            helper.setChecked(R.id.checkbox, item.checked);
            // The listener is replaced on every bind and the lambda captures this row's item, so a
            // recycled view always toggles the item it currently shows.
            helper.getView(R.id.checkbox).setOnClickListener( v -> {
                // The flag is flipped before the callback, so onPigeonSelected sees the new state;
                // notifyDataSetChanged then redraws the checkbox from it.
                item.checked = !item.checked;
                if(listener != null) {
                    listener.onPigeonSelected(item);
                }
                notifyDataSetChanged();
            });
        }
    }

    public interface SelectListener {
        void onPigeonSelected(PigeonSearchReponse.DataBean stock);
    }
}
