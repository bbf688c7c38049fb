/*
 * Shows one permission group's children in a RecyclerView, with a select-all checkbox kept in step
 * with the adapter. setData builds a new PermissionAdapter, binds it, and sets the checkbox from
 * the value the adapter's checkAll returns. Tapping the checkbox flips the stored flag and pushes
 * it to the adapter. A CheckAllEvent re-reads checkAll. getPermissions returns the adapter's
 * checked keys. The fragment has no presenter and registers for EventBus.
 */
package com.beldanix.cloud.module.usermanage.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.usermanage.adapter.PermissionAdapter;
import com.beldanix.cloud.module.usermanage.model.CheckAllEvent;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionListFragment extends BaseFragment<BasePresenter> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    PermissionAdapter permissionAdapter;
    /**
     * Mirrors the checkbox: set from checkAll in setData and on each CheckAllEvent, and toggled on
     * click.
     */
    private boolean isAllChecked;

    /**
     * Delivered on the main thread, so the checkbox can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkALl(CheckAllEvent checkAllEvent) {
        if (isDetached()) {
            return;
        }
        if (permissionAdapter != null) {
            isAllChecked = permissionAdapter.checkAll();
            allCheck.setChecked(isAllChecked);
        }
    }

    @Override
    protected void initView() {
        allCheck.setChecked(isAllChecked);
        // The stored flag is flipped rather than read back from the checkbox, then both the
        // checkbox and the adapter are set from it, so all three agree.
        allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllChecked = !isAllChecked;
                allCheck.setChecked(isAllChecked);
                allCheck(isAllChecked);
            }
        });
    }

    private void allCheck(boolean isAllChecked) {
        if (permissionAdapter != null) {
            permissionAdapter.allCheck(isAllChecked);
        }
    }

    /**
     * Uses recyclerView and allCheck, so it can only run once the views are bound. Each call
     * replaces the adapter. When isEdit is false the select-all box is hidden.
     */
    public void setData(List<PermissionResponse.PermissionBean.ChildrenBean> data, boolean isEdit) {
        permissionAdapter = new PermissionAdapter(data, isEdit);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(permissionAdapter);
        isAllChecked = permissionAdapter.checkAll();
        allCheck.setChecked(isAllChecked);
        allCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives an empty list, not null, before setData has made an adapter.
     */
    public List<String> getPermissions() {
        if (permissionAdapter == null) {
            return new ArrayList<>();
        }
        return permissionAdapter.getCheckedPermissions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_permission_selelct;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

    }
}
