/*
 * ButterKnife binding for PairCreateActivity. The constructor looks up each annotated view by id
 * under a root view and assigns it to the matching field of the activity. unbind clears those
 * fields and the stored target, so the activity no longer holds its views. The binding can be
 * unbound only once.
 */
package com.beldanix.cloud.module.pair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PairCreateActivity_ViewBinding implements Unbinder {
  private PairCreateActivity target;

  /**
   * With no root given, the window's decor view is used, so every view in the activity's layout
   * can be found.
   */
  public PairCreateActivity_ViewBinding(PairCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup needs a view with that id and of the stated type, or it throws. The quoted field
   * name identifies the failing binding in that error.
   */
  public PairCreateActivity_ViewBinding(PairCreateActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.maleRingNumEdit = Utils.findRequiredViewAsType(source, R.id.maleRingNumEdit, "field 'maleRingNumEdit'", TextInputEditText.class);
    target.femaleRingNumEdit = Utils.findRequiredViewAsType(source, R.id.femaleRingNumEdit, "field 'femaleRingNumEdit'", TextInputEditText.class);
    target.pairDateEdit = Utils.findRequiredViewAsType(source, R.id.pairDateEdit, "field 'pairDateEdit'", TextInputEditText.class);
    target.pairScoreEdit = Utils.findRequiredViewAsType(source, R.id.pairScoreEdit, "field 'pairScoreEdit'", TextInputEditText.class);
    target.pairFocusEdit = Utils.findRequiredViewAsType(source, R.id.pairFocusEdit, "field 'pairFocusEdit'", TextInputEditText.class);
    target.childrenGoEdit = Utils.findRequiredViewAsType(source, R.id.childrenGoEdit, "field 'childrenGoEdit'", TextInputEditText.class);
    target.childrenPriceEdit = Utils.findRequiredViewAsType(source, R.id.childrenPriceEdit, "field 'childrenPriceEdit'", TextInputEditText.class);
    target.coachNameEdit = Utils.findRequiredViewAsType(source, R.id.coachNameEdit, "field 'coachNameEdit'", TextInputEditText.class);
    target.pairPersonEdit = Utils.findRequiredViewAsType(source, R.id.pairPersonEdit, "field 'pairPersonEdit'", TextInputEditText.class);
    target.pairLocationEdit = Utils.findRequiredViewAsType(source, R.id.pairLocationEdit, "field 'pairLocationEdit'", TextInputEditText.class);
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    target.textSum = Utils.findRequiredViewAsType(source, R.id.textSum, "field 'textSum'", TextView.class);
    target.createPairRecord = Utils.findRequiredViewAsType(source, R.id.createPairRecord, "field 'createPairRecord'", TextView.class);
    target.iv_male_go = Utils.findRequiredViewAsType(source, R.id.iv_male_go, "field 'iv_male_go'", ImageView.class);
    target.iv_female_go = Utils.findRequiredViewAsType(source, R.id.iv_female_go, "field 'iv_female_go'", ImageView.class);
  }

  /**
   * The target is cleared before the fields, so a second call finds null and throws "Bindings
   * already cleared." The field order does not matter, because each is only set to null.
   */
  @Override
  public void unbind() {
    PairCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.maleRingNumEdit = null;
    target.femaleRingNumEdit = null;
    target.pairDateEdit = null;
    target.pairScoreEdit = null;
    target.pairFocusEdit = null;
    target.childrenGoEdit = null;
    target.childrenPriceEdit = null;
    target.coachNameEdit = null;
    target.pairPersonEdit = null;
    target.pairLocationEdit = null;
    target.textareaDes = null;
    target.textSum = null;
    target.createPairRecord = null;
    target.iv_male_go = null;
    target.iv_female_go = null;
  }
}
