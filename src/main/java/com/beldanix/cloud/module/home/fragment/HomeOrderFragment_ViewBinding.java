/*
 * Binds HomeOrderFragment's view fields to views found under a source view, and clears them again
 * on unbind. The constructor looks up each of the 27 views by id and casts it to its field's type,
 * and unbind sets every one back to null. Each binding can be unbound only once.
 */
package com.beldanix.cloud.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.chart.CustomPieChart;

/**
 * Suppresses unchecked warnings for the typed view lookups.
 */
@SuppressWarnings("unchecked")
public class HomeOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. It is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private HomeOrderFragment target;

  /**
   * source must contain every bound id. findRequiredViewAsType throws, with the quoted field
   * description in its message, when a view is missing or has the wrong type.
   */
  public HomeOrderFragment_ViewBinding(HomeOrderFragment target, View source) {
    this.target = target;

    target.tv_year_price = Utils.findRequiredViewAsType(source, R.id.tv_year_price, "field 'tv_year_price'", TextView.class);
    target.tv_year_customer = Utils.findRequiredViewAsType(source, R.id.tv_year_customer, "field 'tv_year_customer'", TextView.class);
    target.tv_year_flock = Utils.findRequiredViewAsType(source, R.id.tv_year_flock, "field 'tv_year_flock'", TextView.class);
    target.tv_month_price = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tv_month_price'", TextView.class);
    target.tv_month_flock = Utils.findRequiredViewAsType(source, R.id.tv_month_flock, "field 'tv_month_flock'", TextView.class);
    target.tv_difference_month_price = Utils.findRequiredViewAsType(source, R.id.tv_difference_month_price, "field 'tv_difference_month_price'", TextView.class);
    target.tv_difference_month_flock = Utils.findRequiredViewAsType(source, R.id.tv_difference_month_flock, "field 'tv_difference_month_flock'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.tv_1_percent = Utils.findRequiredViewAsType(source, R.id.tv_1_percent, "field 'tv_1_percent'", TextView.class);
    target.tv_2_percent = Utils.findRequiredViewAsType(source, R.id.tv_2_percent, "field 'tv_2_percent'", TextView.class);
    target.tv_3_percent = Utils.findRequiredViewAsType(source, R.id.tv_3_percent, "field 'tv_3_percent'", TextView.class);
    target.tv_4_percent = Utils.findRequiredViewAsType(source, R.id.tv_4_percent, "field 'tv_4_percent'", TextView.class);
    target.tv_5_percent = Utils.findRequiredViewAsType(source, R.id.tv_5_percent, "field 'tv_5_percent'", TextView.class);
    target.tv_6_percent = Utils.findRequiredViewAsType(source, R.id.tv_6_percent, "field 'tv_6_percent'", TextView.class);
    target.iv_month = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'iv_month'", ImageView.class);
    target.iv_num = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'iv_num'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field name differs from the id: radioGroup is found under R.id.rg.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.rb_month = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rb_month'", RadioButton.class);
    target.rb_year = Utils.findRequiredViewAsType(source, R.id.rb_year, "field 'rb_year'", RadioButton.class);
    target.tv_month_year_text = Utils.findRequiredViewAsType(source, R.id.tv_month_year_text, "field 'tv_month_year_text'", TextView.class);
    target.piechart_order = Utils.findRequiredViewAsType(source, R.id.piechart_order, "field 'piechart_order'", CustomPieChart.class);
  }

  @Override
  public void unbind() {
    HomeOrderFragment target = this.target;
    // A second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding keeps no reference to the fragment.
    this.target = null;

    // Nulls every bound view so the fragment holds no view references after unbinding. Any later
    // use of these fields, such as through the public setters, hits null.
    target.tv_year_price = null;
    target.tv_year_customer = null;
    target.tv_year_flock = null;
    target.tv_month_price = null;
    target.tv_month_flock = null;
    target.tv_difference_month_price = null;
    target.tv_difference_month_flock = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_1_percent = null;
    target.tv_2_percent = null;
    target.tv_3_percent = null;
    target.tv_4_percent = null;
    target.tv_5_percent = null;
    target.tv_6_percent = null;
    target.iv_month = null;
    target.iv_num = null;
    target.rv = null;
    target.radioGroup = null;
    target.rb_month = null;
    target.rb_year = null;
    target.tv_month_year_text = null;
    target.piechart_order = null;
  }
}
