/*
 * Fills OpreateLogFragment's state view, refresh layout and list from an inflated root view, and
 * nulls them on unbind. Each lookup throws at bind time if its view is missing or of another
 * class, and a second unbind call throws.
 */
package com.beldanix.cloud.module.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @describe 操作记录
 */
public class OpreateLogFragment_ViewBinding implements Unbinder {
  private OpreateLogFragment target;

  public OpreateLogFragment_ViewBinding(OpreateLogFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    // Uses the same numeric id as the fragment's annotation on srl, so the two must be changed
    // together.
    target.srl = Utils.findRequiredViewAsType(source, 2131297257, "field 'srl'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpreateLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.recyclerView = null;
  }
}
