/*
 * Connects the four @BindView fields of SplitPairActivity to their views and clears them on
 * unbind. It follows the same pattern as the ring screen: a decor-view constructor, required
 * lookups by id and type, and an unbind that works only once.
 */
package com.beldanix.cloud.module.pair.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SplitPairActivity_ViewBinding implements Unbinder {
  private SplitPairActivity target;

  public SplitPairActivity_ViewBinding(SplitPairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplitPairActivity_ViewBinding(SplitPairActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.splitDateEdit = Utils.findRequiredViewAsType(source, R.id.splitDateEdit, "field 'splitDateEdit'", TextInputEditText.class);
    target.splitReasonEdit = Utils.findRequiredViewAsType(source, R.id.splitReasonEdit, "field 'splitReasonEdit'", TextInputEditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    SplitPairActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.splitDateEdit = null;
    target.splitReasonEdit = null;
    target.tvSave = null;
  }
}
