/*
 * Binds FitNessActivity's multi-state view, refresh layout and recycler view by id from a source
 * view, and nulls them on unbind. The one-argument constructor searches the activity window's
 * decor view; a missing id or wrong view type makes the lookup fail.
 */
package com.beldanix.cloud.module.search.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FitNessActivity_ViewBinding implements Unbinder {
  private FitNessActivity target;

  public FitNessActivity_ViewBinding(FitNessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FitNessActivity_ViewBinding(FitNessActivity target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FitNessActivity target = this.target;
    // unbind works once: target is nulled before the fields, so a later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
