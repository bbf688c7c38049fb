/*
 * Connects the activity's annotated view fields to its layout. The constructor finds each view by
 * ID in the source view with a required, type-checked lookup that fails on a missing or mismatched
 * view, and unbind clears those fields again.
 */
package com.beldanix.cloud.module.move.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonSearchForMoveActivity_ViewBinding implements Unbinder {
  private PigeonSearchForMoveActivity target;

  @UiThread
  public PigeonSearchForMoveActivity_ViewBinding(PigeonSearchForMoveActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PigeonSearchForMoveActivity_ViewBinding(PigeonSearchForMoveActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
    target.audioImage = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'audioImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PigeonSearchForMoveActivity target = this.target;
    // The target is dropped after the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.rv = null;
    target.srl = null;
    target.etKey = null;
    target.audioImage = null;
  }
}
