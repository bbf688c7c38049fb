/*
 * Connects each @BindView field of RingActivity to its view and clears those references again on
 * unbind. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one, which looks up every field by id and type. unbind nulls the
 * fields and then refuses a second call.
 */
package com.beldanix.cloud.module.pair.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class RingActivity_ViewBinding implements Unbinder {
  private RingActivity target;

  public RingActivity_ViewBinding(RingActivity target) {
    // The decor view holds the activity's whole content, so any id in the layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public RingActivity_ViewBinding(RingActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so a layout that drops one of these ids fails here and not later.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.countryEdit = Utils.findRequiredViewAsType(source, R.id.countryEdit, "field 'countryEdit'", TextInputEditText.class);
    target.yearEdit = Utils.findRequiredViewAsType(source, R.id.yearEdit, "field 'yearEdit'", TextInputEditText.class);
    target.provinceEdit = Utils.findRequiredViewAsType(source, R.id.provinceEdit, "field 'provinceEdit'", TextInputEditText.class);
    target.ringEdit = Utils.findRequiredViewAsType(source, R.id.ringEdit, "field 'ringEdit'", TextInputEditText.class);
    target.ringLocationEdit = Utils.findRequiredViewAsType(source, R.id.ringLocationEdit, "field 'ringLocationEdit'", TextInputEditText.class);
    target.ringDateEdit = Utils.findRequiredViewAsType(source, R.id.ringDateEdit, "field 'ringDateEdit'", TextInputEditText.class);
    target.matchYearEdit = Utils.findRequiredViewAsType(source, R.id.matchYearEdit, "field 'matchYearEdit'", TextInputEditText.class);
    target.usageEdit = Utils.findRequiredViewAsType(source, R.id.usageEdit, "field 'usageEdit'", TextInputEditText.class);
    target.cbAgainRing = Utils.findRequiredViewAsType(source, R.id.cbAgainRing, "field 'cbAgainRing'", CheckBox.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvContinueSave = Utils.findRequiredViewAsType(source, R.id.tvContinueSave, "field 'tvContinueSave'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RingActivity target = this.target;
    // target also marks whether the binding is still live: the first unbind sets it to null, so
    // calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity keeps no view references after unbinding.
    target.abc = null;
    target.countryEdit = null;
    target.yearEdit = null;
    target.provinceEdit = null;
    target.ringEdit = null;
    target.ringLocationEdit = null;
    target.ringDateEdit = null;
    target.matchYearEdit = null;
    target.usageEdit = null;
    target.cbAgainRing = null;
    target.tvSave = null;
    target.tvContinueSave = null;
    target.layout1 = null;
  }
}
