/*
 * Looks up the four views that PigeonCreateActivity needs by id and stores them in its fields.
 * unbind sets those fields back to null.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonCreateActivity_ViewBinding implements Unbinder {
  private PigeonCreateActivity target;

  /**
   * This form uses the window's decor view as the search root, so the activity's layout must
   * already be set when it runs.
   */
  public PigeonCreateActivity_ViewBinding(PigeonCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PigeonCreateActivity_ViewBinding(PigeonCreateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarCommon'", ActionBarCommon.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  public void unbind() {
    PigeonCreateActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.save = null;
  }
}
