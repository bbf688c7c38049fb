/*
 * Finds each of the five views that OptionsSelelctActivity declares by id and assigns it to the
 * matching field; unbind sets those fields back to null.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class OptionsSelelctActivity_ViewBinding implements Unbinder {
  private OptionsSelelctActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public OptionsSelelctActivity_ViewBinding(OptionsSelelctActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptionsSelelctActivity_ViewBinding(OptionsSelelctActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
  }

  @Override
  public void unbind() {
    OptionsSelelctActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.rv = null;
    target.srl = null;
    target.etKey = null;
  }
}
