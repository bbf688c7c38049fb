/*
 * Binds PigeonUpdateActivity's view fields to views under a layout root and clears them again, as
 * ButterKnife's Unbinder. The one-argument constructor uses the activity window's decor view as
 * the root, so it must run after the content view is set. Each lookup fails at once if its id is
 * missing or has the wrong type. unbind may run only once and nulls every field it filled.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonUpdateActivity_ViewBinding implements Unbinder {
  private PigeonUpdateActivity target;

  public PigeonUpdateActivity_ViewBinding(PigeonUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field comes from findRequiredViewAsType, which throws when the id is absent from source
   * instead of leaving a null; the quoted text names the field in that error.
   */
  public PigeonUpdateActivity_ViewBinding(PigeonUpdateActivity target, View source) {
    this.target = target;

    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarCommon'", ActionBarCommon.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'delete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PigeonUpdateActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of quietly
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.save = null;
    target.delete = null;
  }
}
