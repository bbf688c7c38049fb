/*
 * Butter Knife binder that finds DictEditActivity's seven annotated views by id, assigns them to
 * its fields, and sets those fields to null again on unbind. The one-argument constructor searches
 * the activity window's decor view, so the layout must already be set. Each lookup is required, so
 * a layout missing any of these ids, or holding a view of the wrong type, fails at bind time.
 * unbind works only once.
 */
package com.beldanix.cloud.module.dict.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DictEditActivity_ViewBinding implements Unbinder {
  private DictEditActivity target;

  public DictEditActivity_ViewBinding(DictEditActivity target) {
    // Uses the decor view as the root, so every bound view must sit somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DictEditActivity_ViewBinding(DictEditActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.configType = Utils.findRequiredViewAsType(source, R.id.configType, "field 'configType'", TextInputEditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    target.createDict = Utils.findRequiredViewAsType(source, R.id.createDict, "field 'createDict'", TextView.class);
    // ll_bottom and ll_delete are cast to LinearLayout, so the layout must declare both ids as
    // LinearLayouts.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DictEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw the IllegalStateException above.
    this.target = null;

    // Every bound field is released so the activity stops referencing its views after unbinding.
    target.abc = null;
    target.configType = null;
    target.nameEdit = null;
    target.textareaDes = null;
    target.createDict = null;
    target.ll_bottom = null;
    target.ll_delete = null;
  }
}
