/*
 * Top level of a three-level permission tree: each row shows a group title and hosts a vertical
 * nested list driven by PermissionChildAdapter, passing the edit flag down. Groups hold middle
 * nodes (ChildrenBean1, with allChecked), which hold leaves (ChildrenBean2, with checked and key).
 * allCheck writes one state into the whole tree, checkAll reports whether every leaf is checked,
 * and getCheckedPermissions collects keys of checked leaves; the last two read only the leaves'
 * flags.
 */
package com.beldanix.cloud.module.usermanage.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdapter extends BaseQuickAdapter<PermissionResponse.PermissionBean.ChildrenBean, BaseViewHolder> {

    /**
     * Passed unchanged to every nested adapter, where it decides whether checkboxes and leaves
     * respond to taps.
     */
    boolean isEdite;

    public PermissionAdapter(List<PermissionResponse.PermissionBean.ChildrenBean> data, boolean isEdite) {
        super(R.layout.item_permission_list, data);
        this.isEdite = isEdite;
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionResponse.PermissionBean.ChildrenBean item) {
        helper.setText(R.id.permissionTitle, item.title);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh layout manager and adapter are set on each bind, so a recycled row never keeps
        // another group's nested list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new PermissionChildAdapter(item.children, isEdite));
    }

    /**
     * Sets both the middle allChecked flags and every leaf, then rebinds all rows, which recreates
     * the nested adapters so they show the new state; empty data returns without notifying.
     */
    public void allCheck(boolean isChecked) {
        if (getData().size() == 0)
            return;
        for (PermissionResponse.PermissionBean.ChildrenBean bean : getData()) {
            // Each children list must be non-null; empty ones are skipped.
            if (!bean.children.isEmpty()) {
                for (PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1 child : bean.children) {
                    child.allChecked = isChecked;
                    if (!child.children.isEmpty())
                        for (PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2 child1 : child.children)
                            child1.checked = isChecked;

                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false for empty data, else true only if no leaf is unchecked; groups or middle nodes
     * without leaves don't count against it, e.g. one group with leaves [checked, unchecked] gives
     * false.
     */
    public boolean checkAll() {
        if (mData.size() == 0)
            return false;
        for (PermissionResponse.PermissionBean.ChildrenBean justOne : mData) {
            if (!justOne.children.isEmpty()) {
                for (PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1 permission : justOne.children) {
                    for (PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2 oneData : permission.children) {
                        if (!oneData.checked)
                            return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Walks groups, middle nodes and leaves in list order, so keys come out in display order;
     * duplicate keys are kept, and empty data gives an empty list.
     */
    public List<String> getCheckedPermissions() {
        List<String> checkedPermissions = new ArrayList<>();
        for (PermissionResponse.PermissionBean.ChildrenBean bean : getData()) {
            if (!bean.children.isEmpty()) {
                for (PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1 child : bean.children) {
                    if (!child.children.isEmpty())
                        for (PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2 grandSon : child.children) {
                            if (grandSon.checked)
                                checkedPermissions.add(grandSon.key);
                        }

                }
            }
        }
        LogUtils.d("Permissions",checkedPermissions.toString());
        return checkedPermissions;
    }
}
