/*
 * Wires a stock fragment's views into its fields and later releases them. The constructor looks up
 * 44 views by resource id under the given root view and stores each one into a field of the
 * target. Those fields must therefore be reachable from this package. unbind then nulls the same
 * 44 fields and drops the target. The constructor must run after the layout holding these ids is
 * inflated, and unbind may run only once per instance.
 */
package com.beldanix.cloud.module.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.chart.CustomPieChart;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when its views go away,
 * without knowing the field list.
 */
public class HomeStockFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and cleared to null by unbind, which is how a
   * second unbind is detected.
   */
  private HomeStockFragment target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. If a view is
   * missing or of another type, Utils throws an IllegalStateException whose message uses the
   * quoted field description. Binding then stops at that view, leaving earlier fields already set.
   */
  public HomeStockFragment_ViewBinding(HomeStockFragment target, View source) {
    this.target = target;

    // The same four groups repeat in the order out, in, age, kind across the "more" layouts, text
    // labels, pie charts, point layouts and numbered text views. Adding a view means adding its id
    // to the layout, its field to the fragment, a line here and a matching null line in unbind.
    target.ll_more_out = Utils.findRequiredViewAsType(source, R.id.ll_more_out, "field 'll_more_out'", LinearLayout.class);
    target.ll_more_in = Utils.findRequiredViewAsType(source, R.id.ll_more_in, "field 'll_more_in'", LinearLayout.class);
    target.ll_more_age = Utils.findRequiredViewAsType(source, R.id.ll_more_age, "field 'll_more_age'", LinearLayout.class);
    target.ll_more_kind = Utils.findRequiredViewAsType(source, R.id.ll_more_kind, "field 'll_more_kind'", LinearLayout.class);
    target.tv_text_out = Utils.findRequiredViewAsType(source, R.id.tv_text_out, "field 'tv_text_out'", TextView.class);
    target.tv_text_in = Utils.findRequiredViewAsType(source, R.id.tv_text_in, "field 'tv_text_in'", TextView.class);
    target.tv_text_age = Utils.findRequiredViewAsType(source, R.id.tv_text_age, "field 'tv_text_age'", TextView.class);
    target.tv_text_kind = Utils.findRequiredViewAsType(source, R.id.tv_text_kind, "field 'tv_text_kind'", TextView.class);
    // The pie charts are looked up as CustomPieChart, so the layout must declare that widget class
    // for these ids or the cast fails.
    target.piechart_out = Utils.findRequiredViewAsType(source, R.id.piechart_out, "field 'piechart_out'", CustomPieChart.class);
    target.piechart_in = Utils.findRequiredViewAsType(source, R.id.piechart_in, "field 'piechart_in'", CustomPieChart.class);
    target.piechart_age = Utils.findRequiredViewAsType(source, R.id.piechart_age, "field 'piechart_age'", CustomPieChart.class);
    target.piechart_kind = Utils.findRequiredViewAsType(source, R.id.piechart_kind, "field 'piechart_kind'", CustomPieChart.class);
    // Each of the four groups has four point layouts numbered 1 to 4, sixteen in all, matching the
    // sixteen numbered text views below.
    target.ll_out_point1 = Utils.findRequiredViewAsType(source, R.id.ll_out_point1, "field 'll_out_point1'", LinearLayout.class);
    target.ll_out_point2 = Utils.findRequiredViewAsType(source, R.id.ll_out_point2, "field 'll_out_point2'", LinearLayout.class);
    target.ll_out_point3 = Utils.findRequiredViewAsType(source, R.id.ll_out_point3, "field 'll_out_point3'", LinearLayout.class);
    target.ll_out_point4 = Utils.findRequiredViewAsType(source, R.id.ll_out_point4, "field 'll_out_point4'", LinearLayout.class);
    target.ll_in_point1 = Utils.findRequiredViewAsType(source, R.id.ll_in_point1, "field 'll_in_point1'", LinearLayout.class);
    target.ll_in_point2 = Utils.findRequiredViewAsType(source, R.id.ll_in_point2, "field 'll_in_point2'", LinearLayout.class);
    target.ll_in_point3 = Utils.findRequiredViewAsType(source, R.id.ll_in_point3, "field 'll_in_point3'", LinearLayout.class);
    target.ll_in_point4 = Utils.findRequiredViewAsType(source, R.id.ll_in_point4, "field 'll_in_point4'", LinearLayout.class);
    target.ll_age_point1 = Utils.findRequiredViewAsType(source, R.id.ll_age_point1, "field 'll_age_point1'", LinearLayout.class);
    target.ll_age_point2 = Utils.findRequiredViewAsType(source, R.id.ll_age_point2, "field 'll_age_point2'", LinearLayout.class);
    target.ll_age_point3 = Utils.findRequiredViewAsType(source, R.id.ll_age_point3, "field 'll_age_point3'", LinearLayout.class);
    target.ll_age_point4 = Utils.findRequiredViewAsType(source, R.id.ll_age_point4, "field 'll_age_point4'", LinearLayout.class);
    target.ll_kind_point1 = Utils.findRequiredViewAsType(source, R.id.ll_kind_point1, "field 'll_kind_point1'", LinearLayout.class);
    target.ll_kind_point2 = Utils.findRequiredViewAsType(source, R.id.ll_kind_point2, "field 'll_kind_point2'", LinearLayout.class);
    target.ll_kind_point3 = Utils.findRequiredViewAsType(source, R.id.ll_kind_point3, "field 'll_kind_point3'", LinearLayout.class);
    target.ll_kind_point4 = Utils.findRequiredViewAsType(source, R.id.ll_kind_point4, "field 'll_kind_point4'", LinearLayout.class);
    target.tv_out1 = Utils.findRequiredViewAsType(source, R.id.tv_out1, "field 'tv_out1'", TextView.class);
    target.tv_out2 = Utils.findRequiredViewAsType(source, R.id.tv_out2, "field 'tv_out2'", TextView.class);
    target.tv_out3 = Utils.findRequiredViewAsType(source, R.id.tv_out3, "field 'tv_out3'", TextView.class);
    target.tv_out4 = Utils.findRequiredViewAsType(source, R.id.tv_out4, "field 'tv_out4'", TextView.class);
    target.tv_in1 = Utils.findRequiredViewAsType(source, R.id.tv_in1, "field 'tv_in1'", TextView.class);
    target.tv_in2 = Utils.findRequiredViewAsType(source, R.id.tv_in2, "field 'tv_in2'", TextView.class);
    target.tv_in3 = Utils.findRequiredViewAsType(source, R.id.tv_in3, "field 'tv_in3'", TextView.class);
    target.tv_in4 = Utils.findRequiredViewAsType(source, R.id.tv_in4, "field 'tv_in4'", TextView.class);
    target.tv_age1 = Utils.findRequiredViewAsType(source, R.id.tv_age1, "field 'tv_age1'", TextView.class);
    target.tv_age2 = Utils.findRequiredViewAsType(source, R.id.tv_age2, "field 'tv_age2'", TextView.class);
    target.tv_age3 = Utils.findRequiredViewAsType(source, R.id.tv_age3, "field 'tv_age3'", TextView.class);
    target.tv_age4 = Utils.findRequiredViewAsType(source, R.id.tv_age4, "field 'tv_age4'", TextView.class);
    target.tv_kind1 = Utils.findRequiredViewAsType(source, R.id.tv_kind1, "field 'tv_kind1'", TextView.class);
    target.tv_kind2 = Utils.findRequiredViewAsType(source, R.id.tv_kind2, "field 'tv_kind2'", TextView.class);
    target.tv_kind3 = Utils.findRequiredViewAsType(source, R.id.tv_kind3, "field 'tv_kind3'", TextView.class);
    target.tv_kind4 = Utils.findRequiredViewAsType(source, R.id.tv_kind4, "field 'tv_kind4'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so this.target can be cleared before the fragment's fields are
    // nulled.
    HomeStockFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected while the fragment object survives; a field
    // left out here keeps its view reachable. Reading these fields after unbind yields null.
    target.ll_more_out = null;
    target.ll_more_in = null;
    target.ll_more_age = null;
    target.ll_more_kind = null;
    target.tv_text_out = null;
    target.tv_text_in = null;
    target.tv_text_age = null;
    target.tv_text_kind = null;
    target.piechart_out = null;
    target.piechart_in = null;
    target.piechart_age = null;
    target.piechart_kind = null;
    target.ll_out_point1 = null;
    target.ll_out_point2 = null;
    target.ll_out_point3 = null;
    target.ll_out_point4 = null;
    target.ll_in_point1 = null;
    target.ll_in_point2 = null;
    target.ll_in_point3 = null;
    target.ll_in_point4 = null;
    target.ll_age_point1 = null;
    target.ll_age_point2 = null;
    target.ll_age_point3 = null;
    target.ll_age_point4 = null;
    target.ll_kind_point1 = null;
    target.ll_kind_point2 = null;
    target.ll_kind_point3 = null;
    target.ll_kind_point4 = null;
    target.tv_out1 = null;
    target.tv_out2 = null;
    target.tv_out3 = null;
    target.tv_out4 = null;
    target.tv_in1 = null;
    target.tv_in2 = null;
    target.tv_in3 = null;
    target.tv_in4 = null;
    target.tv_age1 = null;
    target.tv_age2 = null;
    target.tv_age3 = null;
    target.tv_age4 = null;
    target.tv_kind1 = null;
    target.tv_kind2 = null;
    target.tv_kind3 = null;
    target.tv_kind4 = null;
  }
}
