/*
 * Connects RoleListActivity's annotated view fields and its create-view click to the inflated
 * layout, and releases them again in unbind.
 */
package com.beldanix.cloud.module.role.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class RoleListActivity_ViewBinding implements Unbinder {

    private RoleListActivity target;
    private View createShedView;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity layout.
     */
    public RoleListActivity_ViewBinding(RoleListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or has the wrong type, so the layout must contain
     * all four fields and the create view. The debouncing listener drops rapid repeat clicks
     * before calling onClick.
     */
    public RoleListActivity_ViewBinding(final RoleListActivity target, View source) {
        this.target = target;
        View view;

        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.createShedView, "method 'onClick'");
        createShedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * A second unbind throws. Clearing the fields and the listener leaves no references from the
     * activity or this binding to the views.
     */
    @Override
    public void unbind() {
        RoleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.msv = null;
        target.rv = null;
        target.srl = null;

        createShedView.setOnClickListener(null);
        createShedView = null;
    }
}
