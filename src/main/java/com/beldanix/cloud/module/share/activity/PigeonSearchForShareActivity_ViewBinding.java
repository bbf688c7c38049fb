/*
 * Butter Knife binder for the share search screen. It finds the action bar, the state view, the
 * list, the refresh layout, the keyword box and the microphone image in a view and stores them in
 * the activity's fields. unbind sets every field back to null, which lets the speech callback
 * detect that etKey is gone.
 */
package com.beldanix.cloud.module.share.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonSearchForShareActivity_ViewBinding implements Unbinder {
  private PigeonSearchForShareActivity target;

  public PigeonSearchForShareActivity_ViewBinding(PigeonSearchForShareActivity target) {
    // With no view given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PigeonSearchForShareActivity_ViewBinding(PigeonSearchForShareActivity target,
      View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
    // The layout id iv_audio is stored in the field named audioImage; the quoted name is the one
    // used in the error message if the view is missing.
    target.audioImage = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'audioImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PigeonSearchForShareActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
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
