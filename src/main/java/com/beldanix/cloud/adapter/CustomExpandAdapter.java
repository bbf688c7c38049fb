/*
 * Expandable three-level list of sheds built on BaseMultiItemQuickAdapter. Level-one ShedTree1 and
 * level-two ShedTree2 rows expand or collapse their children, and level-three ShedTree3 rows open
 * a pigeon list for that location. Each row shows a title, which falls back to string_shed_other
 * when empty, and a count formatted with book_sum. Expand state is held on the items, so the arrow
 * icon follows isExpanded each time a row is bound.
 */
package com.beldanix.cloud.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.model.bean.shedtree.ShedTree1;
import com.beldanix.cloud.model.bean.shedtree.ShedTree2;
import com.beldanix.cloud.model.bean.shedtree.ShedTree3;
import com.beldanix.cloud.mvp.fragment.tab.files.ShedPigeonListFragment;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.ResourceUtil;

import java.util.List;

public class CustomExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Values 0, 1 and 2 map to the three layout levels; items must report these from getItemType.
     */
    public static final int TYPE_1 = 0;
    public static final int TYPE_1_1 = 1;
    public static final int TYPE_1_1_1 = 2;
    public CustomExpandAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_1, R.layout.view_shed_expand_1);
        addItemType(TYPE_1_1, R.layout.view_shed_expand_2);
        addItemType(TYPE_1_1_1, R.layout.view_shed_expand_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_1:
                ShedTree1 shedTree1 = (ShedTree1) item;
                helper.setText(R.id.title, TextUtils.isEmpty(shedTree1.title) ? mContext.getString(R.string.string_shed_other) : shedTree1.title);
                helper.setText(R.id.tv_sum, ResourceUtil.getString(R.string.book_sum, shedTree1.nums));
                // A down arrow marks an expanded group and a right arrow a collapsed one.
                if (shedTree1.isExpanded()) {
                    helper.setImageResource(R.id.iv_arrow, R.mipmap.me_bottom_arrow_icon);
                } else {
                    helper.setImageResource(R.id.iv_arrow, R.mipmap.me_right_arrow_icon);
                }
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time rather than bind time, because expanding
                    // or collapsing rows above shifts where this row sits.
                    int pos = helper.getBindingAdapterPosition();
                    LogUtil.d("Tag", "position = " + pos);
                    if (shedTree1.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_1_1:
                ShedTree2 shedTree2 = (ShedTree2) item;
                helper.setText(R.id.title, TextUtils.isEmpty(shedTree2.title) ? mContext.getString(R.string.string_shed_other) : shedTree2.title);
                helper.setText(R.id.tv_sum, ResourceUtil.getString(R.string.book_sum, shedTree2.nums));

                if (shedTree2.isExpanded()) {
                    helper.setImageResource(R.id.iv_arrow, R.mipmap.me_bottom_arrow_icon);
                } else {
                    helper.setImageResource(R.id.iv_arrow, R.mipmap.me_right_arrow_icon);
                }
                helper.itemView.setOnClickListener(v -> {
                    int pos = helper.getBindingAdapterPosition();
                    if (shedTree2.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_1_1_1:
                ShedTree3 shedTree3 = (ShedTree3) item;
                helper.setText(R.id.title, TextUtils.isEmpty(shedTree3.title) ? mContext.getString(R.string.string_shed_other) : shedTree3.title);
                helper.setText(R.id.tv_sum, ResourceUtil.getString(R.string.book_sum, shedTree3.nums));
                // A leaf click opens ShedPigeonListFragment in TerminalActivity, passing the shed
                // id under LOCATION_ID and shedName under LOCATION_TITL.
                helper.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("LOCATION_ID", shedTree3.id);
                    bundle.putString("LOCATION_TITL", shedTree3.shedName);
                    TerminalActivity.showFragment(mContext, ShedPigeonListFragment.class, bundle);
                });
                break;
            default:
                break;
        }
    }

}
