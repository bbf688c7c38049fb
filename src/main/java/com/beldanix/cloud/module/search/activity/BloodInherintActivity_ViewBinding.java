/*
 * Finds the four views of BloodInherintActivity by id in a source view and stores them in its
 * fields, then nulls them on unbind. The one-argument constructor uses the activity window's decor
 * view as the source; each lookup fails if the id is missing or the view has another type.
 */
package com.beldanix.cloud.module.search.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class BloodInherintActivity_ViewBinding implements Unbinder {
  private BloodInherintActivity target;

  public BloodInherintActivity_ViewBinding(BloodInherintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodInherintActivity_ViewBinding(BloodInherintActivity target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarCommon'", ActionBarCommon.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BloodInherintActivity target = this.target;
    // Unbinding a second time throws, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.actionBarCommon = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
