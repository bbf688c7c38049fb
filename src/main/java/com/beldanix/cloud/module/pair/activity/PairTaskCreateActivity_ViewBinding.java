/*
 * Connects the nine annotated view fields of PairTaskCreateActivity to the views with matching ids
 * in its layout, and unbind clears them again. It registers no click listeners; the create
 * button's click is wired in initView instead.
 */
package com.beldanix.cloud.module.pair.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairTaskCreateActivity_ViewBinding implements Unbinder {
  private PairTaskCreateActivity target;

  public PairTaskCreateActivity_ViewBinding(PairTaskCreateActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PairTaskCreateActivity_ViewBinding(PairTaskCreateActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type raises an exception naming
    // the field given in the description string.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
    target.yearEdit = Utils.findRequiredViewAsType(source, R.id.yearEdit, "field 'yearEdit'", TextInputEditText.class);
    // Here the field name differs from the id: startDateEdit is bound to R.id.startDate and
    // endDateEdit to R.id.endDate, so renaming one of those ids means changing both the binding
    // and the annotation.
    target.startDateEdit = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDateEdit'", TextInputEditText.class);
    target.endDateEdit = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDateEdit'", TextInputEditText.class);
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    target.nameEditSum = Utils.findRequiredViewAsType(source, R.id.nameEditSum, "field 'nameEditSum'", TextView.class);
    target.textSum = Utils.findRequiredViewAsType(source, R.id.textSum, "field 'textSum'", TextView.class);
    target.createPair = Utils.findRequiredViewAsType(source, R.id.createPair, "field 'createPair'", TextView.class);
  }

  @Override
  public void unbind() {
    PairTaskCreateActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbinding.
    target.abc = null;
    target.nameEdit = null;
    target.yearEdit = null;
    target.startDateEdit = null;
    target.endDateEdit = null;
    target.textareaDes = null;
    target.nameEditSum = null;
    target.textSum = null;
    target.createPair = null;
  }
}
