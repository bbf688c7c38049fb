/*
 * Binds each role row to the item_role_list layout. It shows the role name, registers child-click
 * listeners on the scan, delete and edit buttons, and sets the type badge text, background and
 * button visibility from the row's system flag.
 */
package com.beldanix.cloud.module.role.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.role.model.RoleResponse;

import java.util.List;

public class RoleListAdapter extends BaseQuickAdapter<RoleResponse.DataBean, BaseViewHolder> {

    public RoleListAdapter() {
        super(R.layout.item_role_list);
    }

    @Override
    public void setNewData(List<RoleResponse.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleResponse.DataBean item) {
        helper.setText(R.id.memberName, item.name);
        // All three listeners are registered on every bind, so visibility alone decides which
        // buttons can be tapped.
        helper.addOnClickListener(R.id.tv_scan);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);
        // built-in roles can only be viewed; custom roles can be edited and deleted
        if (item.system){
            helper.setText(R.id.roleType, "内置角色");
            helper.setBackgroundRes(R.id.roleType, R.drawable.shape_blue_rectange_radius_6);
            // Here setGone's boolean means visible. Both branches set all three buttons, so a
            // recycled holder keeps none of the previous row's state.
            helper.setGone(R.id.tv_scan, true);
            helper.setGone(R.id.tv_delete, false);
            helper.setGone(R.id.tv_edit, false);
        }else {
            helper.setText(R.id.roleType, "自定义角色");
            helper.setBackgroundRes(R.id.roleType, R.drawable.shape_green_rectange_radius_6);

            helper.setGone(R.id.tv_scan, false);
            helper.setGone(R.id.tv_delete, true);
            helper.setGone(R.id.tv_edit, true);
        }
    }
}
