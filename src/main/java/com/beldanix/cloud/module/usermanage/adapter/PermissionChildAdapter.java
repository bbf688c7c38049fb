/*
 * Middle level of the permission tree: each row is a checkbox titled by a ChildrenBean1 plus a
 * horizontal list of its leaves drawn by PermissionInnerChildAdapter. The checkbox state is
 * recomputed from the leaves on every bind. In edit mode a checkbox tap writes its new state to
 * all leaves, while a leaf tap comes back through the shared listener, which rebinds this adapter
 * so the checkbox follows; both paths post a CheckAllEvent.
 */
package com.beldanix.cloud.module.usermanage.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.usermanage.model.CheckAllEvent;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;

import java.util.List;

public class PermissionChildAdapter extends BaseQuickAdapter<PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1, BaseViewHolder> {

    boolean isEidt;

    /**
     * One listener shared by every inner adapter this adapter creates; notifyDataSetChanged reruns
     * convert, which recomputes allChecked from the leaves.
     */
    private CheckAllListener listener = new CheckAllListener(){
        @Override
        public void checkAll() {
            notifyDataSetChanged();
            new CheckAllEvent().post();
        }
    };

    public PermissionChildAdapter(List<PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1> data, boolean isEidt) {
        super(R.layout.item_permission_child_list, data);
        this.isEidt = isEidt;
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1 item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // In read-only mode the checkbox button image is removed, leaving only the title text.
        if (!isEidt)
            checkBox.setButtonDrawable(null);
        checkBox.setText(item.title);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // Derived state overrides any stored value, e.g. leaves [checked, unchecked] give false.
        item.allChecked = allChecked(item.children);

        checkBox.setChecked(item.allChecked);
        if (isEidt) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the derived value, so with one of two leaves unchecked a tap
                    // checks both.
                    item.allChecked = !item.allChecked;
                    for (PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2 two : item.children) {
                        two.checked = item.allChecked;
                    }
                    // A new inner adapter redraws the leaves with their new flags.
                    recyclerView.setAdapter(new PermissionInnerChildAdapter(item.children, listener, isEidt));
                    new CheckAllEvent().post();
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new PermissionInnerChildAdapter(item.children, listener, isEidt));
    }

    /**
     * Returns true for an empty list, so a node without leaves shows as checked.
     */
    private boolean allChecked(List<PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2> items) {
        for (PermissionResponse.PermissionBean.ChildrenBean.ChildrenBean1.ChildrenBean2 item : items) {
            if (!item.checked)
                return false;
        }
        return true;
    }

    public interface CheckAllListener {
        public void checkAll();
    }


}
