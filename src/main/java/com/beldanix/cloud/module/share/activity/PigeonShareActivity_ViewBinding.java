/*
 * Binds PigeonShareActivity's annotated fields to views in its layout. It also wires clicks on the
 * create-share tile to target.onClick through ButterKnife's debouncing listener. unbind clears
 * those fields and that listener, and it may run only once.
 */
package com.beldanix.cloud.module.share.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonShareActivity_ViewBinding implements Unbinder {
    private PigeonShareActivity target;

    /**
     * Keeps the clicked view so that unbind can remove its listener.
     */
    private View view7f09011f;

    @UiThread
    public PigeonShareActivity_ViewBinding(PigeonShareActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PigeonShareActivity_ViewBinding(final PigeonShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // description string names the field in that error.
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
        view = Utils.findRequiredView(source, R.id.creaShareTaskView, "method 'onClick'");
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PigeonShareActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.abc = null;
        target.msv = null;
        target.rv = null;
        target.srl = null;
        target.etKey = null;

        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
    }
}
