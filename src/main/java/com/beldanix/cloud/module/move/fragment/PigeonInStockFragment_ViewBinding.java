/*
 * Connects the stock-in fragment to its inflated layout. The constructor looks up each required
 * view by id and casts the ring, shed, reason and description fields into the fragment's fields.
 * It gives ringEdit, shedEdit, reasonEdit and save a debounced listener that forwards the tap to
 * target.onClick. unbind undoes all of this and may run only once.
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

public class PigeonInStockFragment_ViewBinding implements Unbinder {
  private PigeonInStockFragment target;

  /**
   * Views that get a click listener are kept here so unbind can detach them. saveView is the only
   * reference to the save button, because the fragment has no field for it.
   */
  private View ringEditView;
  private View shedEditView;
  private View reasonEditView;
  private View saveView;

  @UiThread
  public PigeonInStockFragment_ViewBinding(final PigeonInStockFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the layout lacks the id,
    // so a layout mismatch shows up when binding rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.ringEdit, "field 'ringEdit' and method 'onClick'");
    target.ringEdit = Utils.castView(view, R.id.ringEdit, "field 'ringEdit'", TextInputEditText.class);
    ringEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shedEdit, "field 'shedEdit' and method 'onClick'");
    target.shedEdit = Utils.castView(view, R.id.shedEdit, "field 'shedEdit'", TextInputEditText.class);
    shedEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textareaDes only receives text and gets no click listener, so it is assigned by type and no
    // View reference is kept for unbind.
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
    PigeonInStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind hit the null check and throw,
    // instead of calling setOnClickListener on views already set to null.
    this.target = null;

    target.ringEdit = null;
    target.shedEdit = null;
    target.textareaDes = null;
    target.reasonEdit = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    ringEditView.setOnClickListener(null);
    ringEditView = null;
    shedEditView.setOnClickListener(null);
    shedEditView = null;
    reasonEditView.setOnClickListener(null);
    reasonEditView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
