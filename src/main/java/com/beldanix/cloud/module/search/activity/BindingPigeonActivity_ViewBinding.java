/*
 * Assigns each view the activity uses, looked up by id, into the activity's fields, and clears
 * them again on unbind. findRequiredViewAsType fails at bind time if a view is missing or has the
 * wrong type, so the layout must contain every listed id. A binding serves one target and can be
 * unbound only once.
 */
package com.beldanix.cloud.module.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class BindingPigeonActivity_ViewBinding implements Unbinder {
  private BindingPigeonActivity target;

  public BindingPigeonActivity_ViewBinding(BindingPigeonActivity target) {
    // Searches the whole window hierarchy through the decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindingPigeonActivity_ViewBinding(BindingPigeonActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.ringEdit = Utils.findRequiredViewAsType(source, R.id.ringEdit, "field 'ringEdit'", TextInputEditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    target.bloodEdit = Utils.findRequiredViewAsType(source, R.id.bloodEdit, "field 'bloodEdit'", TextInputEditText.class);
    target.sexEdit = Utils.findRequiredViewAsType(source, R.id.sexEdit, "field 'sexEdit'", TextInputEditText.class);
    target.featherEdit = Utils.findRequiredViewAsType(source, R.id.featherEdit, "field 'featherEdit'", TextInputEditText.class);
    target.eyeEdit = Utils.findRequiredViewAsType(source, R.id.eyeEdit, "field 'eyeEdit'", TextInputEditText.class);
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    target.audioImage = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'audioImage'", ImageView.class);
    target.iv_big_data = Utils.findRequiredViewAsType(source, R.id.iv_big_data, "field 'iv_big_data'", ImageView.class);
    target.blood_clean = Utils.findRequiredViewAsType(source, R.id.blood_clean, "field 'blood_clean'", ImageView.class);
    target.feather_clean = Utils.findRequiredViewAsType(source, R.id.feather_clean, "field 'feather_clean'", ImageView.class);
    target.eye_clean = Utils.findRequiredViewAsType(source, R.id.eye_clean, "field 'eye_clean'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  public void unbind() {
    BindingPigeonActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields. After this the binding keeps no reference
    // to the activity.
    this.target = null;

    // After this, code in the activity that reads these fields sees null. The recognizer callback
    // checks textareaDes for null for this reason.
    target.abc = null;
    target.ringEdit = null;
    target.nameEdit = null;
    target.bloodEdit = null;
    target.sexEdit = null;
    target.featherEdit = null;
    target.eyeEdit = null;
    target.textareaDes = null;
    target.audioImage = null;
    target.iv_big_data = null;
    target.blood_clean = null;
    target.feather_clean = null;
    target.eye_clean = null;
    target.save = null;
  }
}
