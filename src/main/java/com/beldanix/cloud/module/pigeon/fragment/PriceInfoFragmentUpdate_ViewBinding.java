/*
 * Binds views inside a PriceInfoFragmentUpdate layout to the fragment's fields, and sends clicks
 * on saleState to the fragment's onClick. unbind reverses this. The constructor looks up six
 * required views in source and casts each to TextInputEditText. It keeps the one clickable view so
 * unbind can later detach its listener. unbind can run once per binding; a second call throws
 * because target is already null.
 */
package com.beldanix.cloud.module.pigeon.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class PriceInfoFragmentUpdate_ViewBinding implements Unbinder {
  private PriceInfoFragmentUpdate target;

  /**
   * Kept only so unbind can remove the listener after the fragment's own saleState field has been
   * nulled.
   */
  private View saleStateClickView;

  public PriceInfoFragmentUpdate_ViewBinding(final PriceInfoFragmentUpdate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and its message includes the
    // description string. That string names both the field and the handler, so the error points at
    // both.
    view = Utils.findRequiredView(source, R.id.saleState, "field 'saleState' and method 'onClick'");
    target.saleState = Utils.castView(view, R.id.saleState, "field 'saleState'", TextInputEditText.class);
    saleStateClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the earlier click's frame
    // has finished, so a quick double tap reaches onClick once.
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
    PriceInfoFragmentUpdate target = this.target;
    // Guards against unbinding twice: target is cleared below, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleState = null;
    target.intro_price = null;
    target.recommend_price = null;
    target.presell_price = null;
    target.trans_price = null;
    target.remarkEdit = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the fragment.
    saleStateClickView.setOnClickListener(null);
    saleStateClickView = null;
  }
}
