/*
 * Looks up the activity's views by id, assigns them to its fields and wires the create button's
 * click into its onClick; unbind clears all of this again. The one-argument constructor uses the
 * window's decor view as the root. The button view is kept in a field so that unbind can remove
 * its listener.
 */
package com.beldanix.cloud.module.shed.activity;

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

public class ShedManagementListActivity_ViewBinding implements Unbinder {
  private ShedManagementListActivity target;

  private View createShedView;

  public ShedManagementListActivity_ViewBinding(ShedManagementListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShedManagementListActivity_ViewBinding(final ShedManagementListActivity target,
      View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
    // The button is not a field of the activity; the click goes through a debouncing listener,
    // which drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.createShedView, "method 'onClick'");
    createShedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShedManagementListActivity target = this.target;
    // unbind may only run once; a second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.rv = null;
    target.srl = null;
    target.etKey = null;

    // The listener is removed so the button no longer calls back into the cleared activity.
    createShedView.setOnClickListener(null);
    createShedView = null;
  }
}
