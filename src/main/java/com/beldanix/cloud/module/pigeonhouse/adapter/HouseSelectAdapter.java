/*
 * Renders each pigeonry as a row showing its name and logo. The card background is chosen from the
 * item's selected flag, which the activity sets through showSelect.
 */
package com.beldanix.cloud.module.pigeonhouse.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.utils.ImageLoader;

import java.util.List;

public class HouseSelectAdapter extends BaseQuickAdapter<UserInfoBean.PigeonriesBean,BaseViewHolder> {

    public HouseSelectAdapter(List<UserInfoBean.PigeonriesBean> data) {
        super(R.layout.item_pigeon_shed_select,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean.PigeonriesBean item) {

        helper.setText(R.id.tv_pigeon_name,item.name);
        ImageLoader.image((ImageView) helper.getView(R.id.pigeon_shed_icon),item.logo);

        LinearLayout cardView =  helper.getView(R.id.cardview);

        // Both branches set a background, so a recycled row never keeps the highlight of the item
        // it showed before.
        if (item.selected) {
            cardView.setBackgroundResource(R.drawable.shape_white_rectange_radius_seleted);
        }else{
            cardView.setBackgroundResource(R.drawable.shape_white_rectange_radius);
        }

    }

}
