/*
 * Bottom level of the permission tree: each row is a card titled by one leaf, drawn with a blue
 * outline and text when checked and gray otherwise. In edit mode a tap flips the leaf's checked
 * flag, redraws this list and calls the CheckAllListener so the middle-level adapter can recompute
 * its checkbox. Without edit mode no click handler is set and the cards are display only.
 */
package com.beldanix.cloud.module.usermanage.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;

import java.util.List;

public class PermissionInnerChildAdapter extends BaseQuickAdapter<PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2, BaseViewHolder> {

    private PermissionChildAdapter.CheckAllListener listener;
    private boolean isEdit;

    public PermissionInnerChildAdapter(List<PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2> data, PermissionChildAdapter.CheckAllListener listener, boolean isEidt) {
        super(R.layout.item_inner_permission, data);
        this.listener = listener;
        this.isEdit = isEidt;
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2 item) {
        helper.setText(R.id.roleNameTv, item.title);
        if (isEdit) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.checked = !item.checked;
                    // Redraws the whole list so the tapped card's colors change before the parent
                    // is told.
                    notifyDataSetChanged();
                    if (listener != null)
                        listener.checkAll();
                }
            });
        }
        // Both branches set background and text color because holders are recycled; setting only
        // one would leave a reused card with the previous leaf's look.
        if (item.checked) {
            helper.setBackgroundRes(R.id.cardview, R.drawable.shape_blue_rectange_stoke_radius_4_);
            helper.setTextColor(R.id.roleNameTv, mContext.getResources().getColor(R.color.blue_007BFF));
        } else {
            helper.setBackgroundRes(R.id.cardview, R.drawable.shape_gray_rectange_stoke_radius_4_);
            helper.setTextColor(R.id.roleNameTv, mContext.getResources().getColor(R.color.gray_FF8B8C8D));
        }
    }
}
