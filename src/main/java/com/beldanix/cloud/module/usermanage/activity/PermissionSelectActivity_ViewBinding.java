/*
 * Binds the activity's action bar, tab layout and pager to views found by id in a source view, by
 * default the window's decor view. unbind clears these fields and may run only once.
 */
package com.beldanix.cloud.module.usermanage.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PermissionSelectActivity_ViewBinding implements Unbinder {
  private PermissionSelectActivity target;

  public PermissionSelectActivity_ViewBinding(PermissionSelectActivity target) {
    // Looks in the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSelectActivity_ViewBinding(PermissionSelectActivity target, View source) {
    this.target = target;

    // The call fails when the id is missing or the view has another type; the text names the field
    // in that error.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarCommon'", ActionBarCommon.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PermissionSelectActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
