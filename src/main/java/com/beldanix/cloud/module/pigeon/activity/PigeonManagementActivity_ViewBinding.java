/*
 * Finds the six views of PigeonManagementActivity by id and stores them in its fields. It also
 * attaches a debounced click on createShedView that calls the activity's onClick. unbind clears
 * the fields and removes that listener.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonManagementActivity_ViewBinding implements Unbinder {
  private PigeonManagementActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View createShedView;

  public PigeonManagementActivity_ViewBinding(PigeonManagementActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PigeonManagementActivity_ViewBinding(final PigeonManagementActivity target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
    target.audioImage = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'audioImage'", ImageView.class);
    // Throws if the layout has no createShedView. The quoted text names the bound method in the
    // error.
    view = Utils.findRequiredView(source, R.id.createShedView, "method 'onClick'");
    createShedView = view;
    // The debouncing listener drops repeat clicks fired in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PigeonManagementActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.rv = null;
    target.srl = null;
    target.etKey = null;
    target.audioImage = null;

    // Removing the listener stops the view from holding the activity after unbind.
    createShedView.setOnClickListener(null);
    createShedView = null;
  }
}
