/*
 * Connects the activity's view fields to the views found in its layout and wires the two clickable
 * text views to the activity's onClick. Each required lookup fails with a message naming the field
 * if the view is missing or of the wrong type. unbind clears every field and click listener and
 * may run only once.
 */
package com.beldanix.cloud.module.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.SimpleEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonSearchActivity_ViewBinding implements Unbinder {
  private PigeonSearchActivity target;

  private View view2131297195;

  private View view2131297221;

  public PigeonSearchActivity_ViewBinding(PigeonSearchActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps target so unbind can clear its fields later.
   */
  public PigeonSearchActivity_ViewBinding(final PigeonSearchActivity target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", SimpleEditText.class);
    // screenText and shedSearch are looked up as plain views and then cast, because the plain view
    // is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.screenText, "field 'screenText' and method 'onClick'");
    target.screenText = Utils.castView(view, R.id.screenText, "field 'screenText'", TextView.class);
    view2131297195 = view;
    // The debouncing listener drops clicks that follow too quickly, then forwards to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shedSearch, "field 'shedSearch' and method 'onClick'");
    target.shedSearch = Utils.castView(view, R.id.shedSearch, "field 'shedSearch'", TextView.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.audioImage = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'audioImage'", ImageView.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PigeonSearchActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.rv = null;
    target.srl = null;
    target.etKey = null;
    target.screenText = null;
    target.shedSearch = null;
    target.audioImage = null;
    target.rv_history = null;

    // Detaching the click listeners drops their reference to the activity.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}
