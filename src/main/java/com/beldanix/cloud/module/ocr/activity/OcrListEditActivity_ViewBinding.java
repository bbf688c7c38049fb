/*
 * Finds each view field of OcrListEditActivity by its layout id and assigns it, then clears those
 * fields again on unbind.
 */
package com.beldanix.cloud.module.ocr.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.ImagePreviewView;

import per.goweii.actionbarex.ActionBarEx;

public class OcrListEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private OcrListEditActivity target;

  public OcrListEditActivity_ViewBinding(OcrListEditActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OcrListEditActivity_ViewBinding(OcrListEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error. titleTextView has no lookup here and is assigned by the
    // activity itself.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarEx.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.ipvPic = Utils.findRequiredViewAsType(source, R.id.ipvPic, "field 'ipvPic'", ImagePreviewView.class);
    target.ringEdit = Utils.findRequiredViewAsType(source, R.id.ringEdit, "field 'ringEdit'", TextInputEditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    target.bloodEdit = Utils.findRequiredViewAsType(source, R.id.bloodEdit, "field 'bloodEdit'", TextInputEditText.class);
    target.featherEdit = Utils.findRequiredViewAsType(source, R.id.featherEdit, "field 'featherEdit'", TextInputEditText.class);
    target.eyeEdit = Utils.findRequiredViewAsType(source, R.id.eyeEdit, "field 'eyeEdit'", TextInputEditText.class);
    target.shedEdit = Utils.findRequiredViewAsType(source, R.id.shedEdit, "field 'shedEdit'", TextInputEditText.class);
    target.sexEdit = Utils.findRequiredViewAsType(source, R.id.sexEdit, "field 'sexEdit'", TextInputEditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_blood_content = Utils.findRequiredViewAsType(source, R.id.rb_blood_content, "field 'rb_blood_content'", RadioButton.class);
    target.rb_ocr_content = Utils.findRequiredViewAsType(source, R.id.rb_ocr_content, "field 'rb_ocr_content'", RadioButton.class);
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    OcrListEditActivity target = this.target;
    // A second unbind fails here instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field that the constructor assigned, so the activity keeps no view references
    // after unbinding.
    target.abc = null;
    target.save = null;
    target.next = null;
    target.ipvPic = null;
    target.ringEdit = null;
    target.nameEdit = null;
    target.bloodEdit = null;
    target.featherEdit = null;
    target.eyeEdit = null;
    target.shedEdit = null;
    target.sexEdit = null;
    target.radioGroup = null;
    target.rb_blood_content = null;
    target.rb_ocr_content = null;
    target.textareaDes = null;
  }
}
