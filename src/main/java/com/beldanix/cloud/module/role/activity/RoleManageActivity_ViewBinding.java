/*
 * Binds RoleManageActivity's two text fields, its permission placeholder and its permission grid
 * to the layout. It wires the save and move views to the activity's onClick and undoes all of this
 * in unbind.
 */
package com.beldanix.cloud.module.role.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class RoleManageActivity_ViewBinding implements Unbinder {

    private RoleManageActivity target;
    private View saveView;
    private View moveView;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity layout.
     */
    public RoleManageActivity_ViewBinding(RoleManageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Every lookup throws when the id is missing or has the wrong type, so the layout must include
     * all six views. Both listeners debounce rapid repeat taps and call the same onClick, which
     * tells the two apart by view id.
     */
    public RoleManageActivity_ViewBinding(final RoleManageActivity target, View source) {
        this.target = target;
        View view;

        target.roleNameEdit = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'roleNameEdit'", TextInputEditText.class);
        target.roleEdit = Utils.findRequiredViewAsType(source, R.id.roleDiscribe, "field 'roleEdit'", TextInputEditText.class);
        target.permissionEdit = Utils.findRequiredViewAsType(source, R.id.permissionEdit, "field 'permissionEdit'", TextInputEditText.class);
        target.permissionList = Utils.findRequiredViewAsType(source, R.id.permissionList, "field 'permissionList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.move, "method 'onClick'");
        moveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * A second unbind throws. Clearing the four fields and both listeners drops the links between
     * the activity, this binding and the views.
     */
    @Override
    public void unbind() {
        RoleManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roleNameEdit = null;
        target.roleEdit = null;
        target.permissionEdit = null;
        target.permissionList = null;

        saveView.setOnClickListener(null);
        saveView = null;
        moveView.setOnClickListener(null);
        moveView = null;
    }
}
