/*
 * Finds the action bar, multi-state view, recycler view, refresh layout and search field of
 * PairShedSelectActivity by id in a source view and stores them in its fields, then nulls them on
 * unbind. The one-argument constructor uses the activity window's decor view as the source; a
 * missing id or wrong view type makes that lookup fail.
 */
package com.beldanix.cloud.module.search.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairShedSelectActivity_ViewBinding implements Unbinder {
  private PairShedSelectActivity target;

  public PairShedSelectActivity_ViewBinding(PairShedSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PairShedSelectActivity_ViewBinding(PairShedSelectActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
  }

  @Override
  public void unbind() {
    PairShedSelectActivity target = this.target;
    // A second unbind throws, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.rv = null;
    target.srl = null;
    target.etKey = null;
  }
}
