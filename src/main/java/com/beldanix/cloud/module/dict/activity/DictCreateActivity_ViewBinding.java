/*
 * Butter Knife binder that looks up DictCreateActivity's five annotated views by id and assigns
 * them to its fields, then clears them again on unbind. The one-argument constructor searches the
 * activity window's decor view, so the content view must already be set.
 */
package com.beldanix.cloud.module.dict.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DictCreateActivity_ViewBinding implements Unbinder {
  private DictCreateActivity target;

  public DictCreateActivity_ViewBinding(DictCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DictCreateActivity_ViewBinding(DictCreateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.configType = Utils.findRequiredViewAsType(source, R.id.configType, "field 'configType'", TextInputEditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    target.createDict = Utils.findRequiredViewAsType(source, R.id.createDict, "field 'createDict'", TextView.class);
  }

  @Override
  public void unbind() {
    DictCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind reaches the IllegalStateException above instead
    // of nulling the fields again.
    this.target = null;

    // All five fields are nulled so the activity no longer holds these views after unbinding.
    target.abc = null;
    target.configType = null;
    target.nameEdit = null;
    target.textareaDes = null;
    target.createDict = null;
  }
}
