/*
 * Connects PairTaskActivity's annotated view fields to the views with matching ids and routes
 * clicks on the create button to its onClick. unbind reverses this and may run only once per
 * binding.
 */
package com.beldanix.cloud.module.pair.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairTaskActivity_ViewBinding implements Unbinder {
  private PairTaskActivity target;

  private View createPairTaskView;

  public PairTaskActivity_ViewBinding(PairTaskActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PairTaskActivity_ViewBinding(final PairTaskActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.createPairTaskView, "method 'onClick'");
    createPairTaskView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // open the create screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PairTaskActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.rv = null;
    target.srl = null;
    target.etKey = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    createPairTaskView.setOnClickListener(null);
    createPairTaskView = null;
  }
}
