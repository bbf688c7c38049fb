/*
 * Binds views inside a PriceInfoFragment layout to the fragment's fields, and forwards clicks on
 * saleState to the fragment's onClick. unbind undoes this. The constructor looks up six required
 * views in source, casts each to TextInputEditText, and keeps the clickable one. unbind is allowed
 * only once per binding instance; the next call finds target null and throws.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class PriceInfoFragment_ViewBinding implements Unbinder {
  private PriceInfoFragment target;

  /**
   * Held only so that unbind can detach the click listener; the fragment's own field is nulled
   * first.
   */
  private View saleStateClickView;

  public PriceInfoFragment_ViewBinding(final PriceInfoFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description in the message when source lacks the id, naming both the field
    // and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.saleState, "field 'saleState' and method 'onClick'");
    target.saleState = Utils.castView(view, R.id.saleState, "field 'saleState'", TextInputEditText.class);
    saleStateClickView = view;
    // Debounced, so repeat taps landing before the first click's frame ends are ignored and
    // onClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.intro_price = Utils.findRequiredViewAsType(source, R.id.intro_price, "field 'intro_price'", TextInputEditText.class);
    target.recommend_price = Utils.findRequiredViewAsType(source, R.id.recommend_price, "field 'recommend_price'", TextInputEditText.class);
    target.presell_price = Utils.findRequiredViewAsType(source, R.id.presell_price, "field 'presell_price'", TextInputEditText.class);
    target.trans_price = Utils.findRequiredViewAsType(source, R.id.trans_price, "field 'trans_price'", TextInputEditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remarkEdit, "field 'remarkEdit'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    PriceInfoFragment target = this.target;
    // A second unbind reaches this check with target already null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleState = null;
    target.intro_price = null;
    target.recommend_price = null;
    target.presell_price = null;
    target.trans_price = null;
    target.remarkEdit = null;

    // Without this, the listener would keep a reference to the fragment through target after
    // unbinding.
    saleStateClickView.setOnClickListener(null);
    saleStateClickView = null;
  }
}
