/*
 * Fills BreedingFragment's refresh layout and list fields from an inflated root view, and clears
 * them again on unbind. A lookup throws at bind time if its view is missing or of the wrong class,
 * and unbind throws on a second call.
 */
package com.beldanix.cloud.module.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @describe 繁殖记录
 */
public class BreedingFragment_ViewBinding implements Unbinder {
  private BreedingFragment target;

  public BreedingFragment_ViewBinding(BreedingFragment target, View source) {
    this.target = target;

    // Uses the same numeric id as the fragment's annotation on this field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, 2131297257, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BreedingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
