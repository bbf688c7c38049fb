/*
 * Assigns the activity's three annotated view fields by looking up their ids in a view tree, and
 * clears them again in unbind. A second call to unbind throws.
 */
package com.beldanix.cloud.module.move.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonInOutActivity_ViewBinding implements Unbinder {
  private PigeonInOutActivity target;

  @UiThread
  public PigeonInOutActivity_ViewBinding(PigeonInOutActivity target) {
    // This form searches the window's decor view, so it only finds the views after the activity's
    // layout has been inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PigeonInOutActivity_ViewBinding(PigeonInOutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarCommon'", ActionBarCommon.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PigeonInOutActivity target = this.target;
    // target doubles as the bound/unbound flag: a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.actionBarCommon = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
