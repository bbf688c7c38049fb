/*
 * Connects each of the activity's thirteen bound view fields to the view with the matching id, and
 * releases them again. The constructors look every id up under a root view, cast it to the field's
 * type and assign it. unbind nulls the same fields and drops the activity reference, so a second
 * unbind throws.
 */
package com.beldanix.cloud.module.pair.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class EggActivity_ViewBinding implements Unbinder {
  private EggActivity target;

  public EggActivity_ViewBinding(EggActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public EggActivity_ViewBinding(EggActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.eggBatchEdit = Utils.findRequiredViewAsType(source, R.id.eggBatchEdit, "field 'eggBatchEdit'", TextInputEditText.class);
    target.eggCountEdit = Utils.findRequiredViewAsType(source, R.id.eggCountEdit, "field 'eggCountEdit'", TextInputEditText.class);
    target.badEggCountEdit = Utils.findRequiredViewAsType(source, R.id.badEggCountEdit, "field 'badEggCountEdit'", TextInputEditText.class);
    target.eggDate1Edit = Utils.findRequiredViewAsType(source, R.id.eggDate1Edit, "field 'eggDate1Edit'", TextInputEditText.class);
    target.eggDate2Edit = Utils.findRequiredViewAsType(source, R.id.eggDate2Edit, "field 'eggDate2Edit'", TextInputEditText.class);
    target.eggDate3Edit = Utils.findRequiredViewAsType(source, R.id.eggDate3Edit, "field 'eggDate3Edit'", TextInputEditText.class);
    target.eggDate4Edit = Utils.findRequiredViewAsType(source, R.id.eggDate4Edit, "field 'eggDate4Edit'", TextInputEditText.class);
    target.layoutDate1 = Utils.findRequiredViewAsType(source, R.id.layoutDate1, "field 'layoutDate1'", LinearLayout.class);
    target.layoutDate2 = Utils.findRequiredViewAsType(source, R.id.layoutDate2, "field 'layoutDate2'", LinearLayout.class);
    target.layoutDate3 = Utils.findRequiredViewAsType(source, R.id.layoutDate3, "field 'layoutDate3'", LinearLayout.class);
    target.layoutDate4 = Utils.findRequiredViewAsType(source, R.id.layoutDate4, "field 'layoutDate4'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    EggActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, which marks this binder as used.
    this.target = null;

    target.abc = null;
    target.eggBatchEdit = null;
    target.eggCountEdit = null;
    target.badEggCountEdit = null;
    target.eggDate1Edit = null;
    target.eggDate2Edit = null;
    target.eggDate3Edit = null;
    target.eggDate4Edit = null;
    target.layoutDate1 = null;
    target.layoutDate2 = null;
    target.layoutDate3 = null;
    target.layoutDate4 = null;
    target.tvSave = null;
  }
}
