/*
 * Finds the activity's four views by id and assigns them to its fields, searching the window's
 * decor view unless another root is given. unbind clears those fields and the stored target so the
 * views can be released.
 */
package com.beldanix.cloud.module.search.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonDetailActivity_ViewBinding implements Unbinder {
  private PigeonDetailActivity target;

  @UiThread
  public PigeonDetailActivity_ViewBinding(PigeonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PigeonDetailActivity_ViewBinding(PigeonDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has another type, and the field name
    // string goes into that message.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarCommon'", ActionBarCommon.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PigeonDetailActivity target = this.target;
    // A second unbind is refused: the first call nulls target, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.rootView = null;
  }
}
