/*
 * Shows role names as outlined cards, colored by the bean's type: blue outline and text for type
 * 1, orange for every other value.
 */
package com.beldanix.cloud.module.usermanage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.usermanage.model.RoleTypeBean;

import java.util.List;

public class RoleAdapterWithType extends BaseQuickAdapter<RoleTypeBean, BaseViewHolder> {

    public RoleAdapterWithType(List<RoleTypeBean> data) {
        super(R.layout.item_role_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleTypeBean item) {
        helper.setText(R.id.roleNameTv, item.name);
        // Only 1 selects blue; any other value, e.g. 0 or 2, falls to orange.
        if (item.type == 1) {
            helper.setBackgroundRes(R.id.cardview, R.drawable.shape_blue_rectange_stoke_radius_4_);
            helper.setTextColor(R.id.roleNameTv, mContext.getResources().getColor(R.color.blue_007BFF));
        } else {
            helper.setBackgroundRes(R.id.cardview, R.drawable.shape_orange_rectange_stoke_radius_4_);
            helper.setTextColor(R.id.roleNameTv, mContext.getResources().getColor(R.color.orange_F5900C));
        }
    }
}
