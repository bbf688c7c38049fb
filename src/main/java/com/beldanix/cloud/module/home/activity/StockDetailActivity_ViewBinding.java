/*
 * Binds StockDetailActivity's piechart and action bar fields to views looked up by id, and clears
 * them again in unbind.
 */
package com.beldanix.cloud.module.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.chart.CustomPieChart;

import per.goweii.actionbarex.common.ActionBarCommon;

public class StockDetailActivity_ViewBinding implements Unbinder {
  private StockDetailActivity target;

  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    // With no explicit root given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StockDetailActivity_ViewBinding(StockDetailActivity target, View source) {
    this.target = target;

    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", CustomPieChart.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'actionBarCommon'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    StockDetailActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piechart = null;
    target.actionBarCommon = null;
  }
}
