/*
 * Connects the out-stock fragment to its layout. It binds the ring, description and reason fields,
 * and routes debounced taps on ringEdit, reasonEdit and save to target.onClick, which matches the
 * ids listed in that method's OnClick annotation. unbind clears the fields and listeners, and
 * throws if it is called a second time.
 */
package com.beldanix.cloud.module.move.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.cloud.R;

public class PigeonOutStockFragment_ViewBinding implements Unbinder {
  private PigeonOutStockFragment target;

  /**
   * References kept only so unbind can remove the click listeners. The save button has no field on
   * the fragment, so saveView is its only reference.
   */
  private View ringEditView;
  private View reasonEditView;
  private View saveView;

  @UiThread
  public PigeonOutStockFragment_ViewBinding(final PigeonOutStockFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw with the given description, so the fragment's fields are never
    // left null without warning.
    view = Utils.findRequiredView(source, R.id.ringEdit, "field 'ringEdit' and method 'onClick'");
    target.ringEdit = Utils.castView(view, R.id.ringEdit, "field 'ringEdit'", TextInputEditText.class);
    ringEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description field has no click handler, so it is looked up by type and not tracked for
    // unbind.
    target.textareaDes = Utils.findRequiredViewAsType(source, R.id.textareaDes, "field 'textareaDes'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.reasonEdit, "field 'reasonEdit' and method 'onClick'");
    target.reasonEdit = Utils.castView(view, R.id.reasonEdit, "field 'reasonEdit'", TextInputEditText.class);
    reasonEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PigeonOutStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, which makes the guard above reject any repeated unbind.
    this.target = null;

    target.ringEdit = null;
    target.textareaDes = null;
    target.reasonEdit = null;

    // Detaching the listeners drops their hold on the fragment, and the view fields are then
    // cleared as well.
    ringEditView.setOnClickListener(null);
    ringEditView = null;
    reasonEditView.setOnClickListener(null);
    reasonEditView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
